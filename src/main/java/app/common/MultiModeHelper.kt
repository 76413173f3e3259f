/*
 * Bundles unrelated roles into one class: a constructor picks a mode and fills two untyped slots,
 * primary and secondary, and each role casts them back to the types it needs. Depending on how it
 * was built, an instance caches serializer lookups per class and type-argument list, queries and
 * inserts dependency rows in a WorkManager Room database, trims long stack traces, builds an
 * EventStore, resolves typefaces by family, merges window insets across ViewPager pages, routes
 * analytics bundles or acts as a string pair. A role method called on an instance built for
 * another role fails at its casts.
 */
package app.common

import analytics.EventReceiver
import analytics.ExternalEventReceiver
import analytics.OwnEventReceiver

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Pair
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Dependency

import collectionutil.CollectionUtils

import dbsupport.DbUtils

import encoding.ConfiguredEncoder
import encoding.EncoderConfig

import fonts.FontWeight
import fontutil.FontUtils

import injection.Factory

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer

import outcome.Outcome

import providers.InstanceProvider

import sercache.CacheEntry
import sercache.ParametrizedCache
import sercache.TypeKey

import shared.DefaultStrategy

import store.EventStore
import store.SchemaManager
import store.StoreConfig
import store.StoreConfigFactory

import trimming.TrimmingStrategy

import typefaces.TypefaceProvider

import workdeps.DependencyDao
import workdeps.DependencyInsertAdapter

/**
 * Shared implementation of several interfaces; [mode] tells which role the
 * instance plays and what [primary] and [secondary] hold.
 */
class MultiModeHelper : OnApplyWindowInsetsListener, DependencyDao, Factory, TrimmingStrategy, ParametrizedCache {
    /**
     * Two-level cache: the map in secondary is keyed by the Java class and holds a CacheEntry, and
     * that entry's serializers map is keyed by the list of TypeKey wrappers for the type
     * arguments. For example, a call for List with the single argument String reads the entry for
     * List, then the key [TypeKey(String)]. The compute function in primary runs only on a miss.
     */
    override fun getOrCompute(type: KClass<*>, typeArguments: ArrayList<*>): Any? {
        val localCache = secondary as ConcurrentHashMap<Any, Any>
        val rawType = type.java
        var clientCache = localCache[rawType]
        if (clientCache == null) {
            clientCache = CacheEntry()
            // putIfAbsent makes concurrent first callers for the same class share one CacheEntry;
            // a caller that loses the race adopts the stored entry and drops its own.
            val existing = localCache.putIfAbsent(rawType, clientCache)
            if (existing != null) {
                clientCache = existing
            }
        }
        val entry = clientCache as CacheEntry
        // Every element of typeArguments must be a KType, because each one is cast and wrapped in
        // a TypeKey so the list can serve as the map key.
        val typeArgumentKeys = ArrayList<Any>(CollectionUtils.sizeOrDefault(typeArguments, 10))
        for (typeArgument in typeArguments) {
            typeArgumentKeys.add(TypeKey(typeArgument as KType))
        }

        val cache = entry.serializers as ConcurrentHashMap<Any, Any>
        // fast-path
        var value = cache[typeArgumentKeys]

        if (value == null) {
            // A throw from the compute function is caught and stored as a Result.failure, so a
            // failure is cached just like a success and the function is not run again for that
            // key.
            val newValue: Any? = try {
                (primary as (KClass<*>, List<*>) -> KSerializer<*>?).invoke(type, typeArguments)
            } catch (t: Throwable) {
                Result.failure<Nothing>(t)
            }

            // Outcome wrapping lets a null serializer be stored, since ConcurrentHashMap rejects
            // null values; if another thread stored first, putIfAbsent returns that value and it
            // wins.
            val wrapped = Outcome(newValue)
            value = cache.putIfAbsent(typeArgumentKeys, wrapped)
            if (value == null) {
                value = wrapped
            }
        }
        // Returns the unwrapped value, which is a serializer, null, or a Result.failure holding
        // the caught throwable.
        return (value as Outcome).value
    }

    /**
     * First slot, typed per role: Rect, strategy array, database, compute function, typeface map,
     * instance provider, encoder config, own event receiver or string.
     */
    var primary: Any? = null

    /**
     * Returns the work_spec_id of every row whose prerequisite_id equals the argument. A null id
     * is bound as NULL, and SQL equality with NULL matches no row, so the list comes back empty.
     */
    override fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String?> {
        val _tmpStatement = RoomSQLiteQuery.acquire(
            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?",
            1
        )
        if (prerequisiteId == null) {
            _tmpStatement.bindNull(1)
        } else {
            _tmpStatement.bindString(1, prerequisiteId)
        }
        val database: RoomDatabase = primary as WorkDatabase_Impl
        // Room's check that this blocking query is not run inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _tmpStatement, false)
        try {
            // The list is sized from the cursor count, and a null column value is kept as a null
            // item instead of being skipped.
            val _result: ArrayList<String?> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String?
                if (_cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = _cursor.getString(0)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor and the pooled statement are freed even when reading throws; after
            // release the statement belongs to Room's pool and must not be reused.
            _cursor.close()
            _tmpStatement.release()
        }
    }

    /**
     * Arrays of at most 1024 frames pass through unchanged. Longer ones go to the first strategy
     * in primary, and if its result still exceeds 1024, the DefaultStrategy in secondary trims
     * that result. With 3000 frames and a first strategy returning 1500, the default strategy
     * receives the 1500.
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = primary as Array<TrimmingStrategy>
        var trimmedList: Array<StackTraceElement> = elements
        // Only the first strategy is tried before falling back.
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmedList.size <= 1024) {
                break
            }
            // Passes the original array rather than trimmedList; with a single iteration the two
            // are the same object.
            trimmedList = strategy.trim(elements)
        }

        return if (trimmedList.size > 1024) (secondary as DefaultStrategy).trim(
            trimmedList
        ) else trimmedList
    }

    /**
     * Second slot, paired with primary per role: ViewPager, DefaultStrategy, insert adapter,
     * serializer map, default typeface, Lazy, encoder or external receiver.
     */
    var secondary: Any? = null

    /**
     * Runs the adapter's insert inside a transaction. setTransactionSuccessful is reached only if
     * insert returns, so endTransaction commits on success and rolls back on a throw.
     */
    override fun insertDependency(dependency: Dependency) {
        val database: RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (secondary as DependencyInsertAdapter).insert(dependency)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The query yields 1 when none of the work spec's prerequisites has a workspec state other
     * than 2, and 0 otherwise, so a spec with no dependency rows counts as complete. If the cursor
     * has no row, the result is false.
     */
    override fun hasCompletedAllPrerequisites(workSpecId: String?): Boolean {
        val _tmpStatement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
            1
        )
        if (workSpecId == null) {
            _tmpStatement.bindNull(1)
        } else {
            _tmpStatement.bindString(1, workSpecId)
        }
        val database: RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _tmpStatement, false)
        try {
            var _result: Boolean
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            _cursor.close()
            _tmpStatement.release()
        }
    }

    /**
     * True when at least one dependency row names this id as prerequisite. COUNT without GROUP BY
     * returns exactly one row, so the false branch only covers an unexpected empty cursor.
     */
    override fun hasDependents(prerequisiteId: String?): Boolean {
        val _tmpStatement =
            RoomSQLiteQuery.acquire("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?", 1)
        if (prerequisiteId == null) {
            _tmpStatement.bindNull(1)
        } else {
            _tmpStatement.bindString(1, prerequisiteId)
        }
        val database: RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _tmpStatement, false)
        try {
            var _result: Boolean
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            _cursor.close()
            _tmpStatement.release()
        }
    }

    /**
     * Builds a new EventStore on every call from a DbUtils created with 14, a fresh
     * DefaultStrategy, the config from the StoreConfigFactory holder, the schema manager from the
     * provider in primary and the Lazy in secondary.
     */
    override fun get(): Any {
        val clock = DbUtils(14)
        val strategy = DefaultStrategy()
        val config = StoreConfigFactory.Holder.INSTANCE.get()
        val schemaManager = (primary as InstanceProvider).get()

        return EventStore(
            clock,
            strategy,
            config as StoreConfig?,
            schemaManager as SchemaManager?,
            secondary as Lazy<*>?
        )
    }

    /**
     * Role selector, set once by a constructor. Only hashCode, toString and equals read it, and
     * only for mode 8; the other methods depend on the slot types alone.
     */
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * Used for roles without a dedicated constructor, such as the mode 8 string pair, the
     * EventStore factory and the analytics router.
     */
    constructor(mode: Int, primary: Any?, secondary: Any?) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Inset-merge role: the Rect in primary is reused as scratch space on every inset pass.
     */
    constructor(pager: ViewPager) {
        mode = 0
        this.secondary = pager
        primary = Rect()
    }

    constructor(strategies: Array<TrimmingStrategy>) {
        mode = 6
        primary = strategies
        secondary = DefaultStrategy()
    }

    /**
     * In mode 8, the XOR of the two string hashes, with null counting as 0; both ("a", "a") and
     * (null, null) give 0. Other modes use identity hashing.
     */
    override fun hashCode(): Int {
        when (mode) {
            8 -> {
                var hashCode = 0
                if (primary == null) {
                    hashCode = 0
                } else {
                    hashCode = (primary as String).hashCode()
                }

                val hashCode2 = if (this.secondary == null) 0 else (this.secondary as String).hashCode()
                return hashCode xor hashCode2
            }
        }
        return super.hashCode()
    }

    override fun toString(): String {
        when (mode) {
            8 -> return "Pair{" + (primary as String?) + " " + (secondary as String?) + "}"
        }
        return super.toString()
    }

    /**
     * In mode 8, true only when obj is an androidx Pair whose first and second match primary and
     * secondary, with two nulls counting as equal; other modes use identity equality.
     */
    override fun equals(obj: Any?): Boolean {
        when (mode) {
            8 -> {
                if (obj !is Pair<*, *>) {
                    return false
                }
                // Compares against a Pair, not another MultiModeHelper.
                return equal(obj.first, primary as String?) && equal(
                    obj.second,
                    secondary as String?
                )
            }
        }
        return super.equals(obj)
    }

    constructor(typefaceProviders: HashMap<*, *>, defaultTypeface: TypefaceProvider) {
        mode = 9
        primary = typefaceProviders
        secondary = defaultTypeface
    }

    /**
     * Uses the provider registered for fontFamily, falling back to the default in secondary when
     * the family is null or missing from the map, then lets FontUtils apply the weight.
     */
    fun getTypeface(fontFamily: String?, fontWeight: FontWeight): Typeface {
        var typeface = secondary as TypefaceProvider
        if (fontFamily != null) {
            val fontTypeface =
                (primary as HashMap<String, TypefaceProvider?>)[fontFamily]
            if (fontTypeface != null) {
                typeface = fontTypeface
            }
        }
        return FontUtils.resolveTypeface(fontWeight, typeface)
    }

    /**
     * Lets the view handle the insets first and returns them unchanged if consumed. Otherwise
     * every page receives the same insets, and for each side the Rect keeps the smallest value any
     * page left, starting from the view's values. If one page leaves top 0 and another leaves 24,
     * the returned top is 0.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        if (applied.isConsumed) {
            return applied
        }

        val rect = primary as Rect

        rect.left = applied.systemWindowInsetLeft
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom

        val page: ViewGroup = secondary as ViewPager
        val childCount = page.childCount
        for (i in 0 until childCount) {
            // Each child receives the applied insets, not what a previous sibling returned, so
            // pages do not consume insets from one another.
            val child = ViewCompat.dispatchApplyWindowInsets(page.getChildAt(i), applied)
            rect.left = Math.min(child.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(child.systemWindowInsetTop, rect.top)
            rect.right = Math.min(child.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(child.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Dependency-DAO role: the insert adapter is built on the same database that the queries use.
     */
    constructor(database: WorkDatabase_Impl) {
        mode = 4
        primary = database
        secondary = DependencyInsertAdapter(database)
    }

    /**
     * Serializer-cache role; the map starts empty and getOrCompute fills it on demand.
     */
    constructor(compute: (KClass<*>, List<*>) -> KSerializer<*>?) {
        mode = 7
        primary = compute
        secondary = ConcurrentHashMap<Any, Any>()
    }

    fun onAnalyticsEvent(id: Int, bundle: Bundle) {
        val message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle
        // Logged only when verbose logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }

        // Bundles without a name are dropped after logging.
        val name = bundle.getString("name") ?: return

        // A missing params bundle becomes an empty one, so it is routed to the receiver in
        // secondary.
        val paramsBundle = (bundle.getBundle(
            "params"
        )
            ?: Bundle())

        val listener: EventReceiver?
        if ("clx".equals(paramsBundle.getString("_o"))) {
            listener = primary as OwnEventReceiver?
        } else {
            listener = secondary as ExternalEventReceiver?
        }
        // A null receiver drops the event without any error.
        listener?.onEvent(paramsBundle, name)
    }

    /**
     * Encoder role: the encoder in secondary wraps the same EncoderConfig instance that is kept in
     * primary.
     */
    constructor() {
        mode = 1

        val config = EncoderConfig()
        primary = config
        secondary = ConfiguredEncoder(config)
    }

    companion object {
        /**
         * Null-safe equality: identical references, including two nulls, match; otherwise equals
         * decides.
         */
        private fun equal(a: Any?, b: Any?): Boolean {
            return a === b || a != null && a == b
        }
    }
}
