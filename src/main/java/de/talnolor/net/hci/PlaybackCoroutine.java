/*
 * Replays a stored HCI result for a request instead of fetching it, as a suspend lambda that never
 * actually suspends. invoke creates a fresh instance for the given continuation and runs
 * invokeSuspend. invokeSuspend uses the explicit recorder config, or else the top of
 * HciRecorder.recorderStack, to get a file name for the request. It then looks that name up first
 * as a classpath resource under assets/ and then as an app-private file. The stream is decoded as
 * HciRecorder.FileContent and closed on both the success and the failure path, and its result is
 * returned. A missing file or a decode error ends in a WidgetException.
 */
package de.talnolor.net.hci;

import android.content.Context;
import android.util.Log;

import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;

import app.core.CloseableHelper;
import app.core.Continuation;
import app.core.CoroutineScope;
import app.core.CoroutineSingletons;
import app.core.DebugMetadata;
import app.core.Function2;
import app.core.JsonSerializersKt;
import app.core.JsonStreams;
import app.core.ResultKt;
import app.core.SuspendLambda;
import app.core.Unit;
import app.core.WidgetException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Stack;

@DebugMetadata(c = "de.talnolor.net.hci.HciRecorder$playback$2", f = "HciRecorder.kt", l = {}, m = "invokeSuspend")
public final class PlaybackCoroutine extends SuspendLambda implements Function2 {
    // May be null; invokeSuspend then falls back to the config on top of
    // HciRecorder.recorderStack.
    public final HciRecorder.Config recorder;
    public final HCIRequest request;
    public final Context context;

    public PlaybackCoroutine(Context context, HCIRequest request, HciRecorder.Config recorder, Continuation completion) {
        super(2, completion);
        this.recorder = recorder;
        this.request = request;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        final HCIRequest request = this.request;
        // Copies the captured context, request and config into a new instance bound to the given
        // completion; the value argument is ignored.
        final PlaybackCoroutine coroutine = new PlaybackCoroutine(this.context, request, recorder, completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completionAsContinuation) {
        // Each invoke runs its own new instance with its own completion.
        return ((PlaybackCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) completionAsContinuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        InputStream inputStream;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the value passed in carries a failure, before any file work starts.
        ResultKt.throwOnFailure(obj);

        HciRecorder.Config recorderConfig = recorder;
        if (recorderConfig == null) {
            // Stack.peek throws EmptyStackException when no config was passed and none has been
            // pushed.
            recorderConfig = HciRecorder.recorderStack.peek();
        }
        String fileName = recorderConfig.fileNameFor(request);
        JsonSerializersKt.json.encodeToString(HCIRequest.Companion.serializer(), request);

        Stack<HciRecorder.Config> stack = HciRecorder.recorderStack;
        Context context = this.context;

        String assetPath1 = "assets/" + fileName;
        // A classpath resource under assets/ takes precedence over an app-private file with the
        // same name.
        ClassLoader classLoader = HciRecorder.class.getClassLoader();
        if (classLoader != null) {
            inputStream = classLoader.getResourceAsStream(assetPath1);
        } else {
            inputStream = null;
        }

        if (inputStream == null) {
            try {
                // openFileInput reads from the app's private files directory. A missing file
                // raises FileNotFoundException, which is turned into null below.
                FileInputStream fileInputStream = context.openFileInput(fileName);
                if (fileInputStream != null) {
                    inputStream = fileInputStream;
                } else {
                    inputStream = null;
                }
            } catch (FileNotFoundException e) {
                inputStream = null;
            }

            if (inputStream == null) {
                Log.e("HciRecorder", "result file not found: " + fileName);
            }
        }

        if (inputStream == null) {
            // Reached when neither location had the file; the log line above names the file that
            // was looked for.
            throw new WidgetException("HciRecorder: no result stored for this request");
        }

        InputStream inputStream2 = inputStream;

        // This replaces inputStream.use { ... }
        HCIResult result;
        try {
            try {
                HciRecorder.FileContent fileContent = (HciRecorder.FileContent) JsonStreams.decodeFromStream(JsonSerializersKt.json, HciRecorder.FileContent.Companion.serializer(), inputStream2);
                result = fileContent.getResult();
            } catch (Exception exception) {
                // Any decode error becomes a single WidgetException that carries the original
                // message.
                throw new WidgetException("HciRecorder: Error reading result: " + exception.getMessage());
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                // Closes the stream before the throwable leaves the finally block.
                CloseableHelper.closeFinally(inputStream2, throwable);
            }
        }

        // Closing the stream
        CloseableHelper.closeFinally(inputStream2, null);

        // Reached only after a successful decode, with the stream already closed.
        return result;
    }
}
