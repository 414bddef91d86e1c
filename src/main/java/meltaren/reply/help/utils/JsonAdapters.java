/*
 * Provides one shared Moshi instance and a Moshi adapter for List<PolicyChoiceEntity>. Each is
 * held in a kotlin Lazy that i_2.b returns for a factory singleton. The adapter factory reads the
 * Moshi instance and the list type back through INSTANCE, so the three Lazy values are chained:
 * the first request for the adapter also resolves Moshi and the parameterized type. Callers reach
 * everything through INSTANCE, and the private constructor prevents other instances.
 */
package meltaren.reply.help.utils;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.Lazy;
import eb.i_2;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import rb.n_2;
import rb.o_2;

import meltaren.reply.eu.data_storage.entity.PolicyChoiceEntity;

public final class JsonAdapters {

    /** Shared Moshi instance – lazily created */
    private static final Lazy moshiLazy =
            i_2.b(MoshiFactory.INSTANCE);

    /** `List<PolicyChoiceEntity>` type (lazily created for reuse) */
    private static final Lazy listTypeLazy =
            i_2.b(PolicyChoiceListTypeFactory.INSTANCE);

    /** Adapter for `List<PolicyChoiceEntity>` */
    private static final Lazy policyChoiceListAdapterLazy =
            i_2.b(PolicyChoiceAdapterFactory.INSTANCE);

    public static final JsonAdapters INSTANCE = new JsonAdapters();

    private JsonAdapters() {}

    /** --- Public accessors --------------------------------------------------- */

    /** Shared Moshi instance. */
    public final Moshi getMoshi() {
        return (Moshi) moshiLazy.getValue();
    }

    /** Adapter for `List<PolicyChoiceEntity>`. */
    public final JsonAdapter<List<PolicyChoiceEntity>> getPolicyChoiceListAdapter() {
        // kotlin.Lazy computes its value on first access and returns the same object afterwards,
        // so the adapter is built at most once per Lazy.
        Object value = policyChoiceListAdapterLazy.getValue();
        n_2.f(value, "<get-policyChoiceEntityListAdapter>(...)");
        // The cast is unchecked; only the declared return type of PolicyChoiceAdapterFactory.a
        // guarantees the generic type.
        return (JsonAdapter) value;
    }

    /** --- Internal lazy factories ------------------------------------------- */

    /** Creates a new Moshi instance. */
    private static final class MoshiFactory extends o_2<Moshi> implements qb.a_2<Moshi> {
        public static final MoshiFactory INSTANCE = new MoshiFactory();

        MoshiFactory() {
            super(0);
        }

        @Override
        public Moshi a() {
            // Nothing is added to the builder before build, so the instance has only Moshi's own
            // adapter lookup.
            return new Moshi.Builder().build();
        }
    }

    /** Creates the parametrized type for `List<PolicyChoiceEntity>`. */
    private static final class PolicyChoiceListTypeFactory extends o_2<ParameterizedType> implements qb.a_2<ParameterizedType> {
        public static final PolicyChoiceListTypeFactory INSTANCE = new PolicyChoiceListTypeFactory();

        PolicyChoiceListTypeFactory() {
            super(0);
        }

        @Override
        public ParameterizedType a() {
            // Moshi needs a runtime Type carrying the element type, because List.class alone does
            // not record PolicyChoiceEntity.
            return Types.newParameterizedType(List.class, PolicyChoiceEntity.class);
        }
    }

    /** Creates the adapter for `List<PolicyChoiceEntity>`. */
    private static final class PolicyChoiceAdapterFactory extends o_2<JsonAdapter<List<PolicyChoiceEntity>>> implements qb.a_2<JsonAdapter<List<PolicyChoiceEntity>>> {
        public static final PolicyChoiceAdapterFactory INSTANCE = new PolicyChoiceAdapterFactory();

        PolicyChoiceAdapterFactory() {
            super(0);
        }

        @Override
        public JsonAdapter<List<PolicyChoiceEntity>> a() {
            // Goes through INSTANCE, so the adapter is built from the shared Moshi instance and
            // the cached list type instead of new ones.
            return JsonAdapters.INSTANCE.getMoshi().adapter(JsonAdapters.INSTANCE.getListType());
        }
    }

    /** Convenience accessor for the parametrized type (kept private). */
    private ParameterizedType getListType() {
        // Its only caller is PolicyChoiceAdapterFactory, which needs the type to request the
        // adapter.
        return (ParameterizedType) listTypeLazy.getValue();
    }
}
