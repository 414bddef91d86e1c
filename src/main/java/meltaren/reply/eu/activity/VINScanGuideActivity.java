/*
 * Shows a fixed VIN scanning guide whose description text scrolls inside its own view, with a
 * close button that leaves the screen.
 */
package meltaren.reply.eu.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.VinScanGuideBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VINScanGuideActivity extends AppCompatActivity {

    private VinScanGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VinScanGuideBinding app_binding = VinScanGuideBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(app_binding, "inflate(layoutInflater)");
        this.binding = app_binding;
        VinScanGuideBinding binding = null;
        if(app_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            app_binding = null;
        }

        this.setContentView(app_binding.getRoot());

        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // ScrollingMovementMethod lets the description scroll on touch when its text is longer
        // than the view.
        binding.description.setMovementMethod(new ScrollingMovementMethod());
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.closeButton.setOnClickListener((android.view.View.OnClickListener) (view) -> {
            // Calls the superclass back handling directly, so closing acts like a system back
            // press, since this class has no back override.
            super.onBackPressed();
        });

    }
}
