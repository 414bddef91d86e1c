/*
 * A list item for one trip-info section, built from a callbacks object, the adapter for its
 * signals and the section model. The overrides supply the shared layout and an id hashed from the
 * model's id1. They also compare two items by model, and in the bind step wire the header to
 * callbacks and model and the nested list to the adapter.
 */
package app.tripinfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvera.easyway.R;

import java.util.List;

import adapter.StatusMessage;
import app.ui.binding.TripInfoWidgetBinding;
import y9.i_2;
import z9.a_2;

/**
 * One trip-info section: a header with its title and expand button, and the list of the section's
 * signals, which the view model fills through status.
 */
public final class TripInfoWidget extends a_2<TripInfoWidgetBinding> {
    private final TripInfoWidgetCallbacks callbacks;
    private final StatusMessage status;
    private final List<TripInfoSimpleAdapter> items;
    private final TripInfoWidgetItemModel model;

    public TripInfoWidget(TripInfoWidgetCallbacks callbacks, StatusMessage status, List<TripInfoSimpleAdapter> items, TripInfoWidgetItemModel model) {
        this.callbacks = callbacks;
        this.status = status;
        this.items = items;
        this.model = model;
    }

    public StatusMessage getStatus() {
        return status;
    }

    public List<TripInfoSimpleAdapter> getItems() {
        return items;
    }

    public TripInfoWidgetItemModel getModel() {
        return model;
    }

    @Override
    public int q() {
        // Every section inflates this same layout.
        return R.layout.item_trip_info_widget;
    }

    @Override
    public long p() {
        // One widget per section, so the section id gives a stable ID.
        return model.getId1().hashCode();
    }

    @Override
    public boolean t(i_2<?> other) {
        // Compares only the models' equals, so a rebuilt widget with an equal model counts as
        // unchanged even if its callbacks or adapter differ.
        return other instanceof TripInfoWidget && ((TripInfoWidget) other).model.equals(model);
    }

    @Override
    public void C(TripInfoWidgetBinding binding, int position) {
        binding.item.setStatus(callbacks);
        binding.item.setDetail(model);
        binding.item.setLabel(model.getId1());
        // A new LinearLayoutManager on every bind; its default orientation is vertical, so the
        // signals stack top to bottom.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.recyclerView.setAdapter(status);
    }
}
