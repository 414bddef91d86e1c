// Adapter: AndroidX's OnContextAvailableListener (androidx.activity.contextaware) with its method
// under the renamed name a.
package c;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface b_2 extends OnContextAvailableListener {
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
