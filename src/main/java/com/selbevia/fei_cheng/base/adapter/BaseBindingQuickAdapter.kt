/*
 * A BaseQuickAdapter whose item holders wrap a ViewBinding. onCreateDefViewHolder inflates each
 * holder's binding against the parent. Callers read it back through an unchecked cast. The default
 * layout id of -1 fits this design, because the binding supplies each view.
 */
package com.selbevia.fei_cheng.base.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbevia.fei_cheng.util.ViewBindingUtil

abstract class BaseBindingQuickAdapter<T, VB : ViewBinding> constructor(@LayoutRes layoutResId: Int = -1)
    : BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder>(layoutResId){

    class BaseBindingHolder(private val binding: ViewBinding) : BaseViewHolder(binding.root) {
        // Wraps a plain item view in a binding that returns it as root
        constructor(itemView: View) : this(ViewBinding { itemView })

        /**
         * This cast is unchecked, so the caller's VB must match the adapter's binding type.
         */
        fun <VB : ViewBinding> getViewBinding() = binding as VB
        /**
         * The JvmName keeps this getter from clashing with getViewBinding above on the JVM.
         */
        val viewBinding: ViewBinding @JvmName("viewBinding") get() = binding
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        return BaseBindingHolder(
            ViewBindingUtil.inflateWithGeneric(this, parent)
        )
    }
}
