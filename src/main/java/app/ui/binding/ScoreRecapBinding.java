/*
 * Abstract binding for a score recap card that holds its icons, labels, line chart and status
 * text. It also holds two variables, a listener and the score model. Subclasses such as
 * DseRecapBinding implement the setters, storing each value in mRecap or mScoreData and scheduling
 * a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import app.dse.recap2.LastScoreItem;
import app.dse.recap3.DseRecapLastScoreItemModel;

public abstract class ScoreRecapBinding extends ViewDataBinding {

  public final AppCompatImageView icon;
  public final AppCompatImageView icon2;
  public final AppCompatTextView lblSubtitle;
  public final LineChart chart;
  public final AppCompatTextView lblValue;
  public final AppCompatTextView lblUnit;
  public final TextView lblStatus;

  protected LastScoreItem.LastScoreListener mRecap;

  protected DseRecapLastScoreItemModel mScoreData;

  /**
   * The subclass passes each view from its mapped slots; the base only stores them and leaves both
   * variables null.
   */
  protected ScoreRecapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatImageView icon2, AppCompatTextView lblSubtitle,
      LineChart chart, AppCompatTextView lblValue, AppCompatTextView lblUnit, TextView lblStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.icon2 = icon2;
    this.lblSubtitle = lblSubtitle;
    this.chart = chart;
    this.lblValue = lblValue;
    this.lblUnit = lblUnit;
    this.lblStatus = lblStatus;
  }

  public abstract void setRecap(LastScoreItem.LastScoreListener recap);

  public abstract void setScoreData(DseRecapLastScoreItemModel scoreData);
}
