/*
 * Bottom action sheet for a comment that reports the chosen item to the listener as a code:
 * shieldTv gives 1, defriendTv 2 and reportTv 3 through onSure, while cancelTv calls onCancel.
 * Views are found in initView and reached through viewHolder, so setPopView wires clicks only
 * after initView has run.
 */
package com.tornedex.circle.popwindow

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornedex.circle.R
import com.tornedex.common.base.BasePopWindow

class CommentTouchPopWindow(activity: Activity) : BasePopWindow(activity) {

    private val popLayout = R.layout.layout_comment_touch_pop_window
    private var viewHolder:ViewHolder? = null


    override fun getPopLayout(): Int {
        return popLayout
    }

    override fun initView(contentView: View) {
        if (viewHolder == null)
            viewHolder = ViewHolder(contentView)
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setPosition(Gravity.BOTTOM)
    }

    override fun setPopView(listener: BasePopWindow.OperationPopListener, vararg param: Any?) {

        viewHolder?.shieldTv?.setOnClickListener {
            listener.onSure(1)
            dismissPop()
        }

        // Unlike codes 1 and 3, this choice does not call dismissPop, so the popup stays shown
        // unless the listener or the user closes it.
        viewHolder?.defriendTv?.setOnClickListener {
            listener.onSure(2)
        }

        viewHolder?.reportTv?.setOnClickListener {
            listener.onSure(3)
            dismissPop()
        }

        viewHolder?.cancelTv?.setOnClickListener {
            listener.onCancel()
            dismissPop()
        }
    }

    inner class ViewHolder(view: View){
        val shieldTv: TextView = view.findViewById(R.id.popWindow_comment_tv_comment)
        val defriendTv: TextView = view.findViewById(R.id.popWindow_comment_tv_defriend)
        val reportTv: TextView = view.findViewById(R.id.popWindow_comment_tv_report)
        val cancelTv: TextView = view.findViewById(R.id.popWindow_comment_tv_cancel)
    }

}
