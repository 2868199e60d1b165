/*
 * Acts as a listener whose behaviour is chosen by kind, and it casts its two untyped references
 * when they are used. As an event listener, it relays each event to target and then to owner. As a
 * LiveData observer, kind 1 pushes the protocol's latest move into a mediator. Any other kind
 * shows or hides the activity's evaluation views and swaps the menu item's icon.
 */
package ui

import android.view.MenuItem
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.MediatorLiveData

import com.galvaria.master.myapplication.CDCTextProtocol
import com.galvaria.master.myapplication.MainActivity
import com.galvaria.master.myapplication.R

import events.Event
import events.Events

internal class ChartCallback(val kind: Int, val target: Any, val owner: Any) : Events.EventListener, Observer<Any?> {
        override fun forward(event: Event) {
            val first = target as Events.EventListener
            val second = owner as Events.EventListener
            first.forward(event)
            second.forward(event)
        }

        override fun onChanged(value: Any?) {
            when (kind) {
                // A step of 0 means no move has been made, so null is posted; otherwise step 3,
                // for example, reads moves[2], the move at index step minus 1.
                1 -> (target as MediatorLiveData<Int?>).setValue(
                    (owner as CDCTextProtocol).let { protocol -> if (protocol.step() != 0) protocol.history().moves[protocol.step() - 1] else null }
                )
                else -> {
                    (target as MainActivity).let { activity ->
                        with (owner as MenuItem) {
                            val currentIcon: Int
                            // The observed value must be a Pair of a Number and a Boolean, or the
                            // casts throw.
                            val (share, toggle) = value as Pair<*, *>
                            var goodShare = (share as Number).toFloat()
                            if (toggle as Boolean) {
                                // The share is clamped to 0..1 and then scaled by 1000, so 0.62
                                // gives 620 for one view and 380 for the other, and 1.3 gives 1000
                                // and 0.
                                if (goodShare < 0f)
                                    goodShare = 0f
                                else if (goodShare > 1f)
                                    goodShare = 1f
                                goodShare *= 1_000f
                                val otherShare = 1_000f - goodShare
                                // zip stops at the shorter side, so only the first two evalViews
                                // receive a value and a weight.
                                activity.evalViews.zip(arrayOf(goodShare, otherShare)).forEach { (view, share) ->
                                    view.apply {
                                        text = "%.0f".format(share)
                                        (layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = share
                                        visibility = View.VISIBLE
                                    }
                                }
                                // Changing the weights on existing layout params needs a new
                                // layout pass before the views resize.
                                activity.evalViews.forEach(View::requestLayout)
                                currentIcon = R.drawable.chart_areaspline_variant
                            }
                            else {
                                // INVISIBLE keeps each view's space in the layout, unlike GONE.
                                activity.evalViews.forEach { view -> view.visibility = View.INVISIBLE }
                                currentIcon = R.drawable.chart_bar
                            }
                            setIcon(currentIcon)
                        }
                    }
                }
            }
        }
    }
