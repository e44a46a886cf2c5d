/*
 * Uses the same full-width bottom option sheet pattern as the comment sheet, on its own layout.
 * shieldTv, defriendTv and report send codes 1, 2 and 3 to the listener's onSure, and cancel calls
 * onCancel. setPopView depends on the viewHolder created in initView.
 */
package com.tornedex.circle.popwindow

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornedex.circle.R
import com.tornedex.common.base.BasePopWindow

class MorePopWindow(activity: Activity) : BasePopWindow(activity) {

    private val popLayout = R.layout.layout_more_pop_window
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

    /**
     * Only the cancel item dismisses the popup here. After codes 1 to 3 the popup stays shown, so
     * the listener has to close it if that is wanted.
     */
    override fun setPopView(listener: BasePopWindow.OperationPopListener, vararg param: Any?) {
        viewHolder?.shieldTv?.setOnClickListener {
            listener.onSure(1)
        }

        viewHolder?.defriendTv?.setOnClickListener {
            listener.onSure(2)
        }

        viewHolder?.report?.setOnClickListener {
            listener.onSure(3)
        }

        viewHolder?.cancel?.setOnClickListener {
            listener.onCancel()
            dismissPop()
        }
    }

    inner class ViewHolder(view: View){
        val shieldTv: TextView = view.findViewById(R.id.popWindow_more_tv_comment)
        val defriendTv: TextView = view.findViewById(R.id.popWindow_more_tv_defriend)
        val report: TextView = view.findViewById(R.id.popWindow_more_tv_report)
        val cancel: TextView = view.findViewById(R.id.popWindow_more_tv_cancel)
    }

}
