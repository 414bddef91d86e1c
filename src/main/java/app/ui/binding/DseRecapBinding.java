/*
 * Binds a score recap card. A score model drives a trend icon, the last score, timestamp
 * visibility and two included score rows, and a listener receives refresh clicks. Setters store
 * the value, set a dirty bit and request a rebind. executeBindings later takes and clears the bits
 * under the object lock and updates only the views those bits cover. Bit 1 marks new score data,
 * bit 2 a new listener, and bit 4 a full invalidation. A full invalidation also sets the fixed row
 * captions and the click listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import meltaren.reply.eu.enums.dse.ScoreTrend;

import app.dse.recap2.LastScoreItem;
import app.dse.recap3.DseRecapLastScoreItemModel;

import callback.ClickHandler;

import adapters.ImageBindingAdapters;
import adapters.ProgressBinder;
import adapters.VisibilityAdapter;
import adapters.VisibilityBinder;

public class DseRecapBinding extends ScoreRecapBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
  private static final SparseIntArray sViewsWithIds;
  private final FrameLayout frameLayout;
  private final View.OnClickListener mCallback234;
  private long mDirtyFlags;
  private final LinearLayoutCompat mboundView0;
  private final LinearLayoutCompat mboundView1;
  private final TrendScoreBinding mboundView11;
  private final TrendScoreBinding mboundView12;
  private final LinearLayoutCompat mboundView212;
  private final MaterialButton mboundView3;

  public DseRecapBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  static {
    // The view in slot 5 holds two includes of the same layout. They are bound into slots 8 and 9,
    // which become the week and month rows.
    sIncludes.setIncludes(5, new String[]{"partial_dse_recap_horizontal_score", "partial_dse_recap_horizontal_score"}, new int[]{8, 9}, new int[]{R.layout.partial_dse_recap_horizontal_score, R.layout.partial_dse_recap_horizontal_score});
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.appCompatImageView2, 10);
    sViewsWithIds.put(R.id.lblLastWeek, 11);
    sViewsWithIds.put(R.id.chart, 12);
    sViewsWithIds.put(R.id.lblNoDcAssociation, 13);
  }

  private DseRecapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indexes map onto the base-class fields; for example, slot 1 becomes lblValue and slot
    // 12 becomes the chart.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[4],
        (LineChart) bindings[12], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[11], (TextView) bindings[13]);
    // The -1 is replaced at once by invalidateAll at the end of the constructor, which sets the
    // full-rebind bit 4.
    this.mDirtyFlags = -1L;
    this.icon.setTag(null);
    this.lblSubtitle.setTag(null);
    this.lblValue.setTag(null);
    FrameLayout frameLayout = (FrameLayout) bindings[0];
    this.frameLayout = frameLayout;
    frameLayout.setTag(null);
    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[2];
    this.mboundView0 = linearLayoutCompat;
    linearLayoutCompat.setTag(null);
    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) bindings[5];
    this.mboundView1 = linearLayoutCompat2;
    linearLayoutCompat2.setTag(null);
    TrendScoreBinding trendScoreBinding = (TrendScoreBinding) bindings[8];
    this.mboundView11 = trendScoreBinding;
    setContainedBinding(trendScoreBinding);
    TrendScoreBinding trendScoreBinding2 = (TrendScoreBinding) bindings[9];
    this.mboundView12 = trendScoreBinding2;
    setContainedBinding(trendScoreBinding2);
    LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) bindings[6];
    this.mboundView212 = linearLayoutCompat3;
    linearLayoutCompat3.setTag(null);
    MaterialButton materialButton = (MaterialButton) bindings[7];
    this.mboundView3 = materialButton;
    materialButton.setTag(null);
    setRootTag(root);
    // Wraps this binding with source id 1 as the button's listener; it is attached to the button
    // only during a full rebind.
    this.mCallback234 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Bindings are pending if this binding has dirty bits or either included row still has its
      // own.
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.mboundView11.hasPendingBindings()) {
      return true;
    }
    return this.mboundView12.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs the flags, dropping earlier bits; bit 4 alone is enough to run
      // every update block in executeBindings.
      this.mDirtyFlags = 4L;
    }
    this.mboundView11.invalidateAll();
    this.mboundView12.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.mboundView11.setLifecycleOwner(lifecycleOwner);
    this.mboundView12.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are bound, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public void setRecap(LastScoreItem.LastScoreListener recap) {
    this.mRecap = recap;
    synchronized (this) {
      // executeBindings never tests bit 2. onClick reads mRecap at click time, so a new listener
      // takes effect without any view update.
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setScoreData(DseRecapLastScoreItemModel scoreData) {
    this.mScoreData = scoreData;
    synchronized (this) {
      // Bit 1 falls inside mask 5, so new score data refreshes the score views but not the
      // captions or the click listener.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    LastScoreItem.LastScoreListener viewModel = this.mRecap;
    // A null listener turns the click into a no-op.
    boolean viewModelJavaLangObjectNull = viewModel != null;
    if (viewModelJavaLangObjectNull) {
      viewModel.onRefresh();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing under the lock means a setter that runs during binding sets fresh bits
    // and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    DseRecapLastScoreItemModel scoreData = this.mScoreData;
    ScoreTrend iconResource = null;
    Long updateTimestamp = null;
    boolean hasTrend = false;
    int weekScore = 0;
    int monthScore = 0;
    int lastScore = 0;
    boolean dcAssociated = false;
    boolean dcNotAssociated = false;
    boolean timeStampNonNull = false;
    // Mask 5 covers bits 1 and 4. With null score data the defaults stand. For example, dirtyFlags
    // 4 with no data hides the icon and timestamp, shows scores of 0 and shows the not-associated
    // panel.
    if ((dirtyFlags & 5) != 0) {
      if (scoreData != null) {
        weekScore = scoreData.getWeeklyScore();
        dcAssociated = scoreData.isDriverCardAssociated();
        lastScore = scoreData.getLastScore();
        updateTimestamp = scoreData.getUpdateTimestamp();
        monthScore = scoreData.getMonthlyScore();
        iconResource = scoreData.getLastScoreTrend();
      }
      dcNotAssociated = !dcAssociated;
      timeStampNonNull = updateTimestamp != null;
      hasTrend = iconResource != null;
    }
    if ((dirtyFlags & 5) != 0) {
      VisibilityBinder.bindVisibility(this.icon, hasTrend);
      ImageBindingAdapters.bindTrend(this.icon, iconResource);
      ProgressBinder.bindScore(this.lblSubtitle, lastScore);
      VisibilityAdapter.setVisible(this.lblValue, timeStampNonNull);
      VisibilityAdapter.setVisible(this.mboundView0, dcAssociated);
      this.mboundView11.setScore(weekScore);
      this.mboundView12.setScore(monthScore);
      VisibilityAdapter.setVisible(this.mboundView212, dcNotAssociated);
    }
    // Only a full invalidation sets the captions and the click listener, because they depend on no
    // variable.
    if ((dirtyFlags & 4) != 0) {
      this.mboundView11.setValueText(getRoot().getResources().getString(R.string.dse_recap_current_week));
      this.mboundView12.setValueText(getRoot().getResources().getString(R.string.dse_recap_current_month));
      this.mboundView3.setOnClickListener(this.mCallback234);
    }
    // The included rows run their own pending bindings after this binding has pushed the scores
    // and captions into them.
    ViewDataBinding.executeBindingsOn(this.mboundView11);
    ViewDataBinding.executeBindingsOn(this.mboundView12);
  }
}
