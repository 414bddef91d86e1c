/*
 * Serializes a FidelityProgramStatus to a JSON string with Gson and parses it back, building a new
 * Gson instance on every call.
 */
package app.converters;

import com.google.gson.Gson;

import rb.n_2;

import meltaren.reply.eu.models.fidelity.FidelityProgramStatus;

/**
 * Converts the fidelity status to and from a JSON string with Gson
 */
public final class FidelityStatusConverter {

    
    public final String toJson2(FidelityProgramStatus value) {
        n_2.g(value, "value");
        String json = (new Gson()).toJson(value);
        n_2.f(json, "Gson().toJson(value)");
        return json;
    }

    public final FidelityProgramStatus fromJson2(String value) {
        n_2.g(value, "value");
        // fromJson with the class argument already yields a FidelityProgramStatus; it is held as
        // Object and cast back on return.
        Object status = (new Gson()).fromJson(value, FidelityProgramStatus.class);
        n_2.f(status, "Gson().fromJson(value, F\u2026rogramStatus::class.java)");
        return (FidelityProgramStatus)status;
    }
}
