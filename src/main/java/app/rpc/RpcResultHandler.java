/*
 * Turns a task into its Bundle value: when task.m() is true it returns task.i() cast to Bundle,
 * otherwise it throws IOException SERVICE_NOT_AVAILABLE with task.h() as cause.
 */
package app.rpc;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.a_2;
import com.google.android.gms.tasks.c_2;

import java.io.IOException;

public final class RpcResultHandler implements a_2 {
    public static final a_2 INSTANCE = new RpcResultHandler();

    @Override
    public final Object f(c_2 task) throws IOException {
        int i = com.google.android.gms.cloudmessaging.a_2.h;
        if (task.m()) {
            return (Bundle) task.i();
        } else if (Log.isLoggable("Rpc", 3)) {
            String message = String.valueOf(task.h());
            int length = message.length();
            StringBuilder sb = new StringBuilder(length + 22);
            sb.append("Error making request: ");
            sb.append(message);
            Log.d("Rpc", sb.toString());
            throw new IOException("SERVICE_NOT_AVAILABLE", task.h());
        } else {
            throw new IOException("SERVICE_NOT_AVAILABLE", task.h());
        }
    }
}
