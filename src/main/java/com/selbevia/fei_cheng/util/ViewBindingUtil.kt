package com.selbevia.fei_cheng.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    /**
     * Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the ViewBinding type argument
     * of the owner's class, or of the nearest superclass that names one (TrainDetailActivity2
     * inherits ActivityTrainDetailBinding from TrainDetailActivity).
     */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VB {
        val bindingClass = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
            .mapNotNull { it.genericSuperclass as? ParameterizedType }
            .flatMap { it.actualTypeArguments.asSequence() }
            .first { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) } as Class<*>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, parent, attach) as VB
    }

    fun inflateWithGeneric(owner: Any, parent: ViewGroup): ViewBinding =
        inflateWithGeneric(owner, LayoutInflater.from(parent.context), parent, false)
}
