/*
 * Wraps a RecyclerView (binding.slider) and a shadow view in a ConstraintLayout, starting with a
 * horizontal LinearLayoutManager from either constructor. Callers then feed it an adapter,
 * optionally attach snapping, swap orientation or layout manager, and pass scroll state in and
 * out. Each change that affects layout is followed by invalidate() and requestLayout() so the new
 * setup is drawn.
 */
package welvifen.app.ui.widgets

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import welvifen.app.databinding.SliderBinding

class Slider: ConstraintLayout {

	constructor(context: Context) : super(context) {
		binding = SliderBinding.inflate(LayoutInflater.from(context), this, true)
		binding.slider.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		binding = SliderBinding.inflate(LayoutInflater.from(context), this, true)
		binding.slider.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
	}

	/**
	 * Created per instance but only takes effect once setSnapping attaches it to the RecyclerView.
	 */
	val snapHelper: SnapHelper = CustomSnapHelper()
	val binding: SliderBinding

	enum class SwipeDirection { UP, DOWN, LEFT, RIGHT }

	fun setSnapping() {
		snapHelper.attachToRecyclerView(binding.slider)
		invalidate()
		requestLayout()
	}

	fun setElements(elements: RecyclerView.Adapter<*>) {
		binding.slider.adapter = elements
		invalidate()
		requestLayout()
	}

	/**
	 * A vertical orientation hides the shadow, but going back to horizontal leaves its visibility
	 * unchanged. A fresh LinearLayoutManager replaces any manager set through setLayoutManager,
	 * and with it the scroll position.
	 */
	fun setOrientation(orientation: Int) {
		if(orientation == LinearLayoutManager.VERTICAL) setShadowVisibility(View.INVISIBLE)
		binding.slider.layoutManager = LinearLayoutManager(context, orientation, false)
		invalidate()
		requestLayout()
	}

	/**
	 * Goes to whatever layout manager is current and does nothing when there is none, so it has to
	 * run after the final manager is set; replacing the manager later drops the restored state.
	 */
	fun restoreInstanceState(state: Parcelable) {
		binding.slider.layoutManager?.onRestoreInstanceState(state)
	}

	fun scrollToPosition(position: Int) {
		binding.slider.layoutManager?.scrollToPosition(position)
	}

	/**
	 * Exposes the current manager so callers can save its state and later hand it back to
	 * restoreInstanceState.
	 */
	val layoutManager: RecyclerView.LayoutManager? get() = binding.slider.layoutManager

	fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
		binding.slider.layoutManager = layoutManager
		invalidate()
		requestLayout()
	}

	fun setShadowVisibility(visibility: Int) {
		binding.sliderShadow.visibility = visibility
	}

	fun setNestedScrolling(value: Boolean) {
		binding.slider.isNestedScrollingEnabled = value
	}

	fun setOverscrollMode(overscrollMode: Int) {
		binding.slider.overScrollMode = overscrollMode
	}
}
