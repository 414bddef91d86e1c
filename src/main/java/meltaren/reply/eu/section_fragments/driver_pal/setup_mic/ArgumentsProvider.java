/*
 * Supplies a fragment's arguments Bundle on demand, so that NavArgsLazy in DpSetupErrorFragment
 * can parse its navigation arguments. It throws IllegalStateException, instead of returning null,
 * when the fragment has no arguments.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic;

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
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(("Fragment " + this.fragment + " has null arguments").toString());
        }
        return arguments;
    }
}
