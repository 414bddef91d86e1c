/*
 * Supplies a fragment's arguments bundle as a zero-argument function, which the vehicle edit
 * fragment passes to its lazy navigation-argument parser. If the fragment has no arguments, it
 * throws an IllegalStateException whose message names the fragment.
 */
package meltaren.reply.eu.section_fragments.vehicle;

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
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            StringBuilder message = new StringBuilder();
            throw new IllegalStateException(message.append("Fragment ").append(fragment).append(" has null arguments").toString());
        }
    }

}
