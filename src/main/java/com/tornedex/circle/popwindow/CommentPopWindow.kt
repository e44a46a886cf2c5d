/*
 * Shows a full-width comment box at the bottom whose text field takes focus and, after a short
 * timer delay, asks the input method to show the keyboard. initView builds the ViewHolder that
 * setPopView later uses to wire the send button, so initView has to run first or the button gets
 * no listener. A send passes the trimmed text to the listener's onSure and closes the popup, while
 * blank input only shows a toast.
 */
package com.tornedex.circle.popwindow

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.tornedex.circle.R
import com.tornedex.common.base.BasePopWindow
import java.util.Timer
import java.util.TimerTask

class CommentPopWindow(activity: Activity) : BasePopWindow(activity) {

    private val popLayout = R.layout.layout_comment_popwindow
    /**
     * Null until initView runs, then kept, so later initView calls reuse the same views.
     */
    private var viewHolder:ViewHolder? = null
    init {
        setPosition(Gravity.BOTTOM)
    }

    override fun getPopLayout(): Int {
        return popLayout
    }

    override fun initView(contentView: View) {
        if (viewHolder == null)
            viewHolder = ViewHolder(contentView)
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        viewHolder!!.edit.requestFocus()
        //开个timer 0.3秒 后弹出发送评论的键盘
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                assert(manager != null)
                manager.showSoftInput(viewHolder!!.edit, 0)
            }
        }, 300)
    }


    override fun setPopView(listener: BasePopWindow.OperationPopListener, vararg param: Any?) {
        viewHolder?.btn?.setOnClickListener {
            // Input is trimmed first, so text made only of spaces counts as empty and is not sent.
            val content = viewHolder?.edit?.text.toString().trim()
            if (content.isEmpty()){
                Toast.makeText(activity, "请输入要发表的内容", Toast.LENGTH_SHORT).show()
            }else{
                listener.onSure(content)
                dismissPop()
            }

        }
    }

    inner class ViewHolder(view: View){
        val btn: Button = view.findViewById(R.id.comment_btn)
        val edit: EditText = view.findViewById(R.id.comment_et)
    }

}
