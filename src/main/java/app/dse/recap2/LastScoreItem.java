/*
 * Renders a score recap card: a line chart of week scores drawn with MPAndroidChart, a refresh
 * listener, and a last-update label. C binds the model and listener, styles the chart, loads the
 * data, and fills the label only when a timestamp exists. setChartData ends with invalidate, so
 * the chart redraws once both styling and data are in place. DateAxisFormatter turns x positions
 * into dates counted back from today, and ValueMarkerView shows the value of the highlighted point
 * above it.
 */
package app.dse.recap2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.dorvera.easyway.R;

import fb.o_2;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.ui.binding.ScoreRecapBinding;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.DateTimeUtils;

import app.dse.recap3.DseRecapLastScoreItemModel;

import y9.i_2;

import z9.a_2;

public final class LastScoreItem extends a_2<ScoreRecapBinding> {
  private final DseRecapLastScoreItemModel model;
  private final LastScoreListener listener;

  public LastScoreItem(
    DseRecapLastScoreItemModel model,
    LastScoreListener listener
  ) {
    this.model = model;
    this.listener = listener;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_last_score;
  }

  @Override
  public long p() {
    return 2131558607L;
  }

  @Override
  public boolean t(i_2<?> other) {
    // The cast assumes other is a LastScoreItem; any other type throws ClassCastException.
    return Intrinsics.areEqual(this.model, ((LastScoreItem) other).model);
  }

  @Override
  public void C(ScoreRecapBinding binding, int position) {
    binding.setScoreData(model);
    binding.setRecap(listener);

    styleChart(binding.chart);

    setChartData(binding.chart, model.getWeekScores());

    // Last update
    Long updateTimestamp = model.getUpdateTimestamp();
    // With no timestamp, lblValue is not set here and keeps its existing text.
    if (updateTimestamp != null) {
      bindLastUpdate(binding, updateTimestamp);
    }
  }

  /**
   * Runs on every bind, so the same settings are applied again to a reused chart. Pinch zoom,
   * dragging, scaling and double-tap zoom are all turned off.
   */
  private void styleChart(LineChart chart) {
    // layout
    chart.y(
      0.0f,
      AppUtilsKt.pxToDp(AppUtilsKt.getDimensionPixelSize(R.dimen.dse_recap_graph_top_offset)),
      AppUtilsKt.pxToDp(AppUtilsKt.getDimensionPixelSize(R.dimen.dse_recap_graph_right_offset)),
      AppUtilsKt.pxToDp(AppUtilsKt.getDimensionPixelSize(R.dimen.dse_recap_graph_bottom_offset))
    );

    chart.f(1000);
    chart.g(1000);

    chart.getLegend().g(false);
    chart.getDescription().g(false);
    chart.setAutoScaleMinMaxEnabled(false);

    chart.setPinchZoom(false);
    chart.setDragEnabled(false);
    chart.setScaleEnabled(false);
    chart.setDoubleTapToZoomEnabled(false);
    chart.setMarker(new ValueMarkerView(chart.getContext(), R.layout.layout_dse_recap_graph_marker));

    // Axis setup
    j3.i_2 xAxis = chart.getXAxis();
    xAxis.Q(j3.i_2.a_2.BOTTOM);
    xAxis.M(new DateAxisFormatter());
    xAxis.h(AppUtilsKt.getAppColor(R.color.white)); // label color
    xAxis.i(AppUtilsKt.pxToDp(AppUtilsKt.getDimensionPixelSize(R.dimen.dse_recap_graph_axis_label_font_size))); // label size
    xAxis.j(AppUtilsKt.pxToDp(AppUtilsKt.getDimensionPixelSize(R.dimen.dse_recap_graph_bottom_offset)));
    xAxis.G(0.0f);
    xAxis.F(8.0f);
    xAxis.J(9, true);
    xAxis.H(false);
    chart.getAxisRight().g(false);

    j3.j_2 yAxis = chart.getAxisLeft();
    yAxis.h(AppUtilsKt.getAppColor(R.color.white)); // label color
    yAxis.i(AppUtilsKt.pxToDp(AppUtilsKt.getDimensionPixelSize(R.dimen.dse_recap_graph_axis_label_font_size))); // label size
    yAxis.F(100.0f);
    yAxis.G(0.0f);
    yAxis.H(false);
    yAxis.J(3, true);
  }

  /**
   * Builds one data set with a smoothed horizontal bezier line in the malibu colour and gives each
   * score an x value of its index plus one, so scores [40, 55, 70] become points (1,40), (2,55)
   * and (3,70).
   */
  private void setChartData(LineChart chart, List<Integer> weekScores) {
    k3.k_2 dataSet = new k3.k_2(o_2.j(), "");

    dataSet.y0(AppUtilsKt.pxToDp(AppUtilsKt.getDimensionPixelSize(R.dimen.dse_recap_graph_line_width)));

    dataSet.o0(AppUtilsKt.getAppColor(R.color.malibu));

    dataSet.B0(AppUtilsKt.pxToDp(AppUtilsKt.getDimensionPixelSize(R.dimen.dse_recap_graph_reduced_circle_size))); // circle size
    dataSet.A0(AppUtilsKt.getAppColor(R.color.malibu));
    dataSet.C0(false);
    dataSet.p0(false);
    dataSet.w0(false);
    dataSet.x0(false);

    dataSet.D0(k3.k_2.a_2.HORIZONTAL_BEZIER); // curve drawing mode

    // The counter keeps x values in list order; an empty list gives a data set with no points.
    List<k3.i_2> valuesOfDataSet = new ArrayList<>(o_2.s(weekScores, 10));
    int index = 0;
    Iterator<Integer> iterator = weekScores.iterator();
    while (iterator.hasNext()) {
      int value = iterator.next();
      valuesOfDataSet.add(new k3.i_2(index + 1, value));
      index++;
    }

    dataSet.u0(valuesOfDataSet);

    k3.j_2 lineData = new k3.j_2(o_2.f(new o3.e_2[]{dataSet}));

    chart.setData(lineData);
    chart.p(7.0f, 0);
    chart.invalidate();
  }

  /**
   * The P5-formatted date is lowercased with Locale.ROOT, so the casing does not depend on the
   * device locale, and is then placed into the last-update string.
   */
  private void bindLastUpdate(ScoreRecapBinding binding, long epochStamp) {
    String formattedDate = DateTimeUtils.Companion
      .formatMillis(epochStamp, DateTimeUtils.DateFormatPattern.P5)
      .toLowerCase(Locale.ROOT);
    binding.lblValue.setText(
      AppUtilsKt.getFormattedString(
        binding.getRoot().getContext(),
        R.string.pcm_status_remote_last_update,
        formattedDate
      )
    );
  }

  public interface LastScoreListener {
    void onRefresh();
  }

  /**
   * Maps an x value v to a date: 0 gives an empty label, and any other v gives today minus (8 - v)
   * days in pattern P4, so 1 is seven days ago, 7 is yesterday and 8 is today. Fractional values
   * are truncated before both the zero check and the subtraction.
   */
  public static final class DateAxisFormatter extends l3.e_2 {
    @Override
    public String d(float value) {
      return (int) value == 0 ? "" :
        LocalDate.now()
          .minusDays(8 - (long) value)
          .format(DateTimeFormatter.ofPattern(DateTimeUtils.DateFormatPattern.P4.getPattern()));
    }
  }

  @SuppressLint("ViewConstructor")
  public static final class ValueMarkerView extends j3.h_2 {
    private TextView valueText;

    /**
     * Looks up tvValue once, so the marker layout must contain a TextView with that id.
     */
    public ValueMarkerView(Context context, int layoutResource) {
      super(context, layoutResource);

      // this markerView only displays a textView
      this.valueText = findViewById(R.id.tvValue);
    }

    /**
     * The entry's value is cast to int, dropping any fraction, so 72.9 shows as 72.
     */
    @Override
    public void b(k3.i_2 entry, m3.c_2 highlight) {
      super.b(entry, highlight);

      valueText.setText(String.valueOf(entry == null ? null : (int) entry.c()));
    }

    /**
     * Shifts the marker left by half its width to centre it, and up by its height less half the
     * circle size; width 120, height 60 and circle 10 give (-60, -55). circleSize / 2 is integer
     * division.
     */
    @Override
    public s3.d_2 getOffset() {
      int circleSize = getResources().getDimensionPixelSize(R.dimen.dse_recap_marker_circle_size);
      return new s3.d_2(
        -(float) getWidth() / 2,
        -((float) getHeight() - circleSize / 2)
      );
    }
  }
}
