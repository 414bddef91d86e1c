/*
 * Supplies the fragment's argument Bundle on demand. LightsSectionFragment hands it to NavArgsLazy
 * as the zero-argument function that NavArgsLazy reads its navigation arguments from.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        } else {
            // Missing arguments are a hard failure, because NavArgsLazy cannot build the args
            // object without a Bundle.
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }
}
