/*
 * Generic RecyclerView adapter base: subclasses give a layout id and a bind callback, while this
 * class owns the backing list, inflates each row and passes the shared click listener to every
 * view holder. On bind, the current item is stored in bean before holder() runs, so subclass bind
 * code reads it from there. VH.get finds a child view and, when asked, reports its clicks with the
 * bound position to the listener.
 */
package com.cyrelix.tcm.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.vClick

abstract class BaseAdapter<T>(context: Context) : RecyclerView.Adapter<BaseAdapter.VH>() {
    protected val mContext: Context = context//上下文
    protected val mList: MutableList<T> = ArrayList()//数据
    protected var bean: T? = null
    private var mListener: ViewClickListener? = null//item点击监听

    abstract fun getLayoutId(): Int
    abstract fun holder(holder: VH, position: Int)//主要是省去了onCreate中的inflate操作

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // bean always holds the item bound most recently, so it is only valid inside the holder()
        // call that follows.
        bean = mList[position]
        holder.setListener(mListener)
        holder.boundPosition = position
        holder(holder, position)
    }

    override fun getItemCount(): Int = mList.size

    //数据源刷新
    fun update(argList: MutableList<T>) {
        mList.clear()
        mList.addAll(argList)
        notifyDataSetChanged()
    }

    //数据更新
    fun updateItem(bean: T, position: Int) {
        mList[position] = bean
        notifyDataSetChanged()
    }

    //数据删除
    fun delItem(position: Int) {
        mList.removeAt(position)
        notifyDataSetChanged()
    }

    //数据源范围刷新
    fun updateRang(argList: MutableList<T>) {
        mList.addAll(argList)
        // The start index is the old size: with 5 items and 3 appended, the size becomes 8 and the
        // insertion is reported at index 5 for 3 items.
        notifyItemRangeInserted(mList.size - argList.size, argList.size)
    }

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        var boundPosition: Int = 0
        var mListener: ViewClickListener? = null
        private val mView: View = v

        @Suppress("UNCHECKED_CAST")
        fun <T : View> get(id: Int, click: Boolean = false): T {
            val view = mView.findViewById<View>(id)
            // A handler is attached on every get call, but it forwards only when click is true,
            // reading boundPosition when the click happens.
            view.vClick {
                if (click) mListener?.click(view, boundPosition)
            }
            return view as T
        }

        fun setListener(listener: ViewClickListener?) {
            // Only the first non-null listener is kept, so a later setViewClick does not reach
            // holders that were already bound.
            if (mListener == null) mListener = listener
        }
    }

    //item点击
    fun setViewClick(listener: ViewClickListener) {
        mListener = listener
    }
}
