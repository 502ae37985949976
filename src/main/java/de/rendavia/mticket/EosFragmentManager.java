package de.rendavia.mticket;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows the shop's screens (fragments) in the host activity's fragment container and keeps their
 * back stack.
 */
public class EosFragmentManager {

    private final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;
    @IdRes
    private final int mContainerId;

    public EosFragmentManager(FragmentActivity activity, FragmentManager fragmentManager, @IdRes int containerId) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /**
     * Shows the fragment with the given arguments. As root it replaces the whole back stack;
     * otherwise it is put on top of it.
     */
    public void showFragment(@NonNull Fragment fragment, @Nullable Bundle args, boolean setRoot, @Nullable String tag) {
        if (setRoot) {
            removeFragments();
        }
        performFragmentTransaction(fragment, args, !setRoot, tag);
    }

    /** The fragment shown or kept under the tag, or null. */
    @Nullable
    public Fragment getFragment(@Nullable String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    /** Puts the fragment on top of the back stack. */
    public void performFragmentTransaction(@NonNull Fragment fragment, @Nullable String tag) {
        performFragmentTransaction(fragment, null, true, tag);
    }

    public void performFragmentTransaction(@NonNull Fragment fragment, @Nullable Bundle args, boolean addToBackStack,
                                           @Nullable String tag) {
        if (args != null) {
            Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            arguments.putAll(args);
            fragment.setArguments(arguments);
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction().replace(mContainerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (mFragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /** Puts the fragment on top of the back stack, with the given arguments. */
    public void startFragment(@NonNull Fragment fragment, @Nullable Bundle args) {
        performFragmentTransaction(fragment, args, true, fragment.getClass().getSimpleName());
    }

    /** Goes back one screen; the activity ends when there is none left. */
    public void popBackStack() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            mActivity.finish();
        }
    }

    /** Goes back to the screen with the given tag; a root screen (shown without a back stack entry) is gone back to by emptying the back stack. */
    public void popBackStack(String tag) {
        for (int i = 0; i < mFragmentManager.getBackStackEntryCount(); i++) {
            if (tag.equals(mFragmentManager.getBackStackEntryAt(i).getName())) {
                mFragmentManager.popBackStack(tag, 0);
                return;
            }
        }
        if (mFragmentManager.findFragmentByTag(tag) != null) {
            mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void popBackStack(String tag, int flags) {
        mFragmentManager.popBackStack(tag, flags);
    }

    /** Empties the back stack. */
    public void removeFragments() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
