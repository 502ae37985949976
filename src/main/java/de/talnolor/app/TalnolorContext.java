package de.talnolor.app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.main.TalnolorApp;

/**
 * What an input on the main screen is given of its host: the context, the main activity (its
 * lifecycle) and the dispatch of the activity's new intents.
 */
public interface TalnolorContext {
    Context getContext();

    TalnolorApp getTalnolorApp();

    FragmentActivity getActivity();

    IntentDispatcher getIntentDispatcher();
}
