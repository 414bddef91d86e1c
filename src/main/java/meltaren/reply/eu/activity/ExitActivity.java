/*
 * Finishes as soon as it is created using finishAndRemoveTask, which ends every activity in its
 * task and removes the task from recents.
 */
package meltaren.reply.eu.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.finishAndRemoveTask();
    }
}
