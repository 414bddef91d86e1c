package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.xwray.groupie.GroupAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dse.recap2.LastScoreItem;
import com.dorvera.easyway.R;
import meltaren.reply.eu.section_fragments.dse.recap.DseRecapFragment;
import start.AppStart;

/** Driving-style evaluation from the home's DSE widget: the recap from the back-end's scores. */
@RunWith(RobolectricTestRunner.class)
public class DseTest extends KnownAccountSetup {
    private static final String DRIVER_CARD = "DC-1";

    @Before
    public void driverCard() {
        AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).put("DriverCard", DRIVER_CARD);
    }

    /** The DSE recap opened from the home's widget. */
    private static Fragment recap() throws InterruptedException {
        Fragment host = HomeTest.home(new MainActivity[1]);
        Fragment recap = HomeTest.tap(host, R.id.widgetDef);
        assertEquals(DseRecapFragment.class, recap.getClass());
        return recap;
    }

    /** The row that the recap's list makes for its first item of type (created and bound by the list's adapter), or null. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View row(Fragment recap, Class<?> type) {
        RecyclerView list = RegistrationTest.find(recap.requireView(), RecyclerView.class, new ArrayList<>()).get(0);
        GroupAdapter adapter = (GroupAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                ShadowLooper.idleMainLooper();
                return holder.itemView;
            }
        }
        return null;
    }

    /** The texts that the text views under view show. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : RegistrationTest.find(view, TextView.class, new ArrayList<>())) {
            texts.add(String.valueOf(text.getText()));
        }
        return texts;
    }

    @Test
    public void theRecapShowsTheDriverCardsLastScoreAndItsWeekGraph() throws InterruptedException {
        Map<String, Object> scores = new LinkedHashMap<>();
        scores.put("dsE_Score_day_2", 64);
        scores.put("dsE_Score_day_1", 83);
        scores.put("dsE_Score_week", 77);
        scores.put("tips_fuel_negative", Arrays.asList());
        scores.put("tips_fuel_positive", Arrays.asList());
        scores.put("tips_safe_report", Arrays.asList());
        AppStart.BACKEND.getDseScores().put(DRIVER_CARD, scores);
        Fragment recap = recap();
        assertTrue(AppStart.waitFor(() -> row(recap, LastScoreItem.class) != null && texts(row(recap, LastScoreItem.class)).contains("83")));
        LineChart week = RegistrationTest.find(row(recap, LastScoreItem.class), LineChart.class, new ArrayList<>()).get(0);
        List<k3.i_2> days = ((k3.k_2) week.getData().getDataSets().get(0)).getEntries();
        assertEquals(83f, days.get(days.size() - 1).getY(), 0f);
        assertEquals(64f, days.get(days.size() - 2).getY(), 0f);
    }
}
