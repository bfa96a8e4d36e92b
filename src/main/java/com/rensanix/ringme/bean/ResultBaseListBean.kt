package com.rensanix.ringme.bean

import unnamed.BindableSource
import unnamed.ListItem

open class ResultBaseListBean<T: BindableSource>: BindableSource() {
    /** Kotlin callers read the page as `list`; its JVM accessors are renamed apart from getList()/setList() below. */
    @get:JvmName("listOrNull") @set:JvmName("putList")
    var list: MutableList<T>? = null
    /**
     * A null total, for example from missing JSON, reads as 0.
     */
    var total: Int? = 0
        get() = field ?: 0

    fun <V: ListItem>convertListToBaseVms(clazz: Class<V>): MutableList<ListItem> {
        val items = ArrayList<ListItem>()
        getList()?.forEach {
            // Each element gets a fresh instance, so clazz needs a public no-argument constructor.
            items.add(clazz.newInstance().bind(it))
        }
        return items
    }

    @Suppress("UNCHECKED_CAST")
    fun <V: ListItem>convertListToVms(clazz: Class<V>): MutableList<V> {
        val vms = ArrayList<V>()
        getList()?.forEach {
            // The unchecked cast fails at runtime if bind returns something other than V.
            vms.add(clazz.newInstance().bind(it) as V)
        }
        return vms
    }

    fun <V: ListItem>convertListToBaseVms(clazz: Class<V>, from: Int): MutableList<ListItem> {
        val items = ArrayList<ListItem>()
        getList()?.forEach {
            val vm: V = clazz.newInstance()
            // Every item gets the same position, from, not an increasing index.
            vm.position = from
            items.add(vm.bind(it))
        }
        return items
    }

    /**
     * A null list yields a new empty list each call, so additions to it are lost.
     */
    fun getList(): MutableList<T> = list ?: ArrayList()

    fun setList(list: MutableList<T>?) {
        this.list = list
    }
}
