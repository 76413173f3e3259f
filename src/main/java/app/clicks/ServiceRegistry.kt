/*
 * Wraps a single value whose runtime type depends on kind, and each method casts value to what it
 * needs. That can be a map of ErrorCollectors by tag id, an ArrayMap of view ids, a continuation,
 * a Lazy, or a holder with a context. Calling a method on an instance of the wrong kind fails at
 * its cast.
 */
package app.clicks

import android.content.Context
import android.view.View
import androidx.collection.ArrayMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CancellableContinuation
import model.ParsedData
import tags.DataTag

// What [value] holds depends on [kind].
class ServiceRegistry(var value: Any?, val kind: Int) : S1.b_2, k6.a_2,
    v2.c_2, z7.d_2 {

    /**
     * A builder lambda is wrapped in lazy with kind 2, so get runs it on the first call and
     * returns the cached result afterwards.
     */
    constructor(init: () -> Any?) : this(lazy(init), 2)
    /**
     * Kind decides value: 6 an ArrayMap, 7 a queue, 3 null, any other a LinkedHashMap.
     */
    constructor(i: Int) : this(
        when (i) {
            6 -> ArrayMap<Any?, Any?>()
            7 -> ConcurrentLinkedQueue<Any>()
            3 -> null
            else -> LinkedHashMap<Any, Any?>()
        }, i
    )

    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(tag: DataTag, data: ParsedData?): ErrorCollector {
        // Lookup, creation, the baseErrors update and the listener notification all run while
        // holding the map's lock.
        val collectors = value as LinkedHashMap<String, ErrorCollector>
        synchronized(collectors) {
            val collector = collectors.getOrPut(tag.id) { ErrorCollector() }
            collector.baseErrors = data?.errors ?: emptyList()
            collector.notifyListeners()
            return collector
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updateExisting(tag: DataTag, data: ParsedData?): ErrorCollector? {
        val collectors = value as LinkedHashMap<String, ErrorCollector>
        synchronized(collectors) {
            // Unlike getOrCreate, an unknown tag id returns null and nothing is added.
            val collector = collectors[tag.id]
            if (collector != null) {
                collector.baseErrors = data?.errors ?: emptyList()
                collector.notifyListeners()
            }
            return collector
        }
    }

    override fun get(): Any? {
        return when (kind) {
            1 -> {
                val anyContext: Context = (value as S1.c_2).c as Context
                R1.i_2(anyContext, B5.d_2(14), A4.F_2())
            }
            else -> {
                (value as Lazy<*>).value
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(call: z7.b_2, e: Throwable) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(call: z7.b_2, response: z7.u_2) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    /**
     * A null from the wrapped value becomes a NullPointerException instead of being returned.
     */
    override fun zza(): Any {
        return (value as v2.c_2).zza() as com.google.android.play.core.appupdate.f_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    @Suppress("UNCHECKED_CAST")
    fun viewIdFor(name: String?): Int {
        if (name == null) {
            return View.NO_ID
        }
        val ids = value as ArrayMap<Any?, Any?>
        // The first lookup of a name stores a newly generated id, and later lookups of that name
        // return the same id; a null name always gives View.NO_ID.
        var id = ids.getOrDefault(name, null)
        if (id == null) {
            id = View.generateViewId()
            ids.put(name, id)
        }
        return (id as Number).toInt()
    }
}
