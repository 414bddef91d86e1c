/*
 * Abstract base for score card data bindings: it keeps the trend icon, title and value views
 * passed in by a subclass, plus protected label, scoreValue and scoreTrend fields for subclasses
 * to store bound values in. setLabel and setTrend are left for the subclass to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import meltaren.reply.eu.enums.dse.ScoreTrend;

public abstract class ScoreCardBinding extends ViewDataBinding {
	public final AppCompatImageView trendIcon;
	public final AppCompatTextView titleText;
	public final AppCompatTextView valueText;

	protected String label;

	protected int scoreValue;

	protected ScoreTrend scoreTrend;


	protected ScoreCardBinding(Object _bindingComponent, View _root, int _localFieldCount
		, AppCompatImageView trendIcon
		, AppCompatTextView titleText
		, AppCompatTextView valueText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.trendIcon = trendIcon;
		this.titleText = titleText;
		this.valueText = valueText;
	}

	public abstract void setLabel(@Nullable String label);

	public abstract void setTrend(int trend);
}
