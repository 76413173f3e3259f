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

import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl

import collectionutil.CollectionUtils

import dbsupport.DbUtils

import encoding.ConfiguredEncoder
import encoding.EncoderConfig

import fonts.FontWeight
import fontutil.FontUtils

import functions.BinaryFunction

import injection.Factory

import insets.InsetsListener
import insets.InsetsWrapper
import insets.ViewInsets

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import jvmmapping.ClassMapping

import lazyvalue.LazyValue

import outcome.Failures
import outcome.Outcome

import pairs.SimplePair

import providers.InstanceProvider

import reflect.TypeClass
import reflect.TypeRef

import roomdb.RoomDatabaseBase
import roomdb.RoomQuery

import serial.Serializer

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

import workdeps.Dependency
import workdeps.DependencyDao
import workdeps.DependencyInsertAdapter

/**
 * Shared implementation of several interfaces; [other] tells which role the
 * instance plays and what [primary] and [secondary] hold.
 */
class MultiModeHelper : InsetsListener, DependencyDao, Factory, TrimmingStrategy, ParametrizedCache {
    /**
     * Two-level cache: first by the raw Java class, then by the list of wrapped type arguments. A
     * computation that fails is cached as a failure too, so it is not retried for the same key.
     */
    override fun getOrCompute(type: TypeClass, factories: ArrayList<*>): Any? {
        val localCache = secondary as ConcurrentHashMap<Any, Any>
        val rawType = ClassMapping.toJavaClass(type)
        var clientCache = localCache[rawType]
        if (clientCache == null) {
            clientCache = CacheEntry()
            // When two threads race, putIfAbsent keeps the first entry and both use it.
            val existing = localCache.putIfAbsent(rawType, clientCache)
            if (existing != null) {
                clientCache = existing
            }
        }
        val entry = clientCache as CacheEntry
        val wrappedFactories = ArrayList<Any>(CollectionUtils.sizeOrDefault(factories, 10))
        for (factory in factories) {
            wrappedFactories.add(TypeKey(factory as TypeRef))
        }

        val cache = entry.serializers as ConcurrentHashMap<Any, Any>
        // fast-path
        var value = cache[wrappedFactories]

        if (value == null) {
            val newValue: Any? = try {
                (primary as BinaryFunction).invoke(type, factories) as Serializer?
            } catch (t: Throwable) {
                Failures.create(t)
            }

            // Wrapping in Outcome lets null results and failures be stored, because
            // ConcurrentHashMap rejects null values.
            val wrapped = Outcome(newValue)
            // A concurrent winner's value replaces ours, so all callers see the same result.
            value = cache.putIfAbsent(wrappedFactories, wrapped)
            if (value == null) {
                value = wrapped
            }
        }
        return (value as Outcome).value
    }

    var primary: Any? = null

    /**
     * Binding null compares with SQL NULL, which never matches, so a null id returns an empty
     * list.
     */
    override fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String?> {
        val _tmpStatement = RoomQuery.acquire(
            1,
            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"
        )
        if (prerequisiteId == null) {
            _tmpStatement.bindNull(1)
        } else {
            _tmpStatement.bindString(1, prerequisiteId)
        }
        val database: RoomDatabaseBase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val _cursor = DbUtils.query(database, _tmpStatement, false)
        try {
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
            // Runs even when reading throws, so the cursor is closed and the statement released on
            // every path.
            _cursor.close()
            _tmpStatement.release()
        }
    }

    /**
     * Arrays of up to 1024 elements come back unchanged. Longer ones go to the first strategy, and
     * anything still over 1024 goes to DefaultStrategy.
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
            trimmedList = strategy.trim(elements)
        }

        return if (trimmedList.size > 1024) (secondary as DefaultStrategy).trim(
            trimmedList
        ) else trimmedList
    }

    var secondary: Any? = null

    override fun insertDependency(dependency: Dependency) {
        val database: RoomDatabaseBase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        // If insert throws, endTransaction runs without setTransactionSuccessful, so the insert is
        // rolled back.
        database.beginTransaction()
        try {
            (secondary as DependencyInsertAdapter).insert(dependency)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * True when no dependency of workSpecId points to a work spec whose state is not 2. An empty
     * cursor gives false.
     */
    override fun hasCompletedAllPrerequisites(workSpecId: String?): Boolean {
        val _tmpStatement = RoomQuery.acquire(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (workSpecId == null) {
            _tmpStatement.bindNull(1)
        } else {
            _tmpStatement.bindString(1, workSpecId)
        }
        val database: RoomDatabaseBase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val _cursor = DbUtils.query(database, _tmpStatement, false)
        try {
            var _result: Boolean
            if (_cursor.moveToFirst()) {
                val tmp: Int
                tmp = _cursor.getInt(0)
                _result = tmp != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            _cursor.close()
            _tmpStatement.release()
        }
    }

    override fun hasDependents(prerequisiteId: String?): Boolean {
        val _tmpStatement =
            RoomQuery.acquire(1, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            _tmpStatement.bindNull(1)
        } else {
            _tmpStatement.bindString(1, prerequisiteId)
        }
        val database: RoomDatabaseBase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val _cursor = DbUtils.query(database, _tmpStatement, false)
        try {
            var _result: Boolean
            if (_cursor.moveToFirst()) {
                val tmp: Int
                tmp = _cursor.getInt(0)
                _result = tmp != 0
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
     * Each call builds a new EventStore around the provider's schema manager and the lazy value
     * held in secondary.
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
            secondary as LazyValue?
        )
    }

    val other: Int

    constructor(mode: Int) {
        other = mode
    }

    constructor(mode: Int, primary: Any?, secondary: Any?) {
        other = mode
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The Rect is scratch space reused on every insets pass, so no new one is allocated per call.
     */
    constructor(pager: ViewPager) {
        other = 0
        this.secondary = pager
        primary = Rect()
    }

    constructor(rides: Array<TrimmingStrategy>) {
        other = 6
        primary = rides
        secondary = DefaultStrategy()
    }

    /**
     * Null strings hash as 0. Because xor is symmetric, ("a","b") and ("b","a") hash the same.
     */
    override fun hashCode(): Int {
        when (other) {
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
        when (other) {
            8 -> return "Pair{" + (primary as String?) + " " + (secondary as String?) + "}"
        }
        return super.toString()
    }

    override fun equals(obj: Any?): Boolean {
        when (other) {
            8 -> {
                if (obj !is SimplePair) {
                    return false
                }
                val pair = obj
                // Compares against a SimplePair, not another MultiModeHelper.
                return equal(pair.first, primary as String?) && equal(
                    pair.second,
                    secondary as String?
                )
            }
        }
        return super.equals(obj)
    }

    constructor(typefaceProviders: HashMap<*, *>, defaultTypeface: TypefaceProvider) {
        other = 9
        primary = typefaceProviders
        secondary = defaultTypeface
    }

    /**
     * A null family, or one missing from the map, falls back to the default provider.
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
     * Already-consumed insets are returned untouched. Otherwise every page gets the same insets,
     * and the result keeps the smallest value each page reported per side. For example, with left
     * 48 and pages reporting 0 and 48, the returned left is 0.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val applied = ViewInsets.applyInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }

        val left = applied.leftInset()
        val rect = primary as Rect

        rect.left = left
        rect.top = applied.topInset()
        rect.right = applied.rightInset()
        rect.bottom = applied.bottomInset()

        val page: ViewGroup = secondary as ViewPager
        val childCount = page.childCount
        for (i in 0 until childCount) {
            val child = ViewInsets.dispatchInsets(page.getChildAt(i), applied)
            rect.left = Math.min(child.leftInset(), rect.left)
            rect.top = Math.min(child.topInset(), rect.top)
            rect.right = Math.min(child.rightInset(), rect.right)
            rect.bottom = Math.min(child.bottomInset(), rect.bottom)
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    constructor(application: WorkDatabase_Impl) {
        other = 4
        primary = application
        secondary = DependencyInsertAdapter(application)
    }

    constructor(compute: BinaryFunction) {
        other = 7
        primary = compute
        secondary = ConcurrentHashMap<Any, Any>()
    }

    fun onAnalyticsEvent(id: Int, bundle: Bundle) {
        val locale = Locale.US
        val LogMsg = "Analytics listener received message. ID: " + id + ", Extras: " + bundle
        // Level 2 is Log.VERBOSE, so the message is only logged when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", LogMsg, null)
        }

        // An event with no "name" is dropped.
        val params = bundle.getString("name") ?: return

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
        listener?.onEvent(paramsBundle, params)
    }

    constructor() {
        other = 1

        val config = EncoderConfig()
        primary = config
        secondary = ConfiguredEncoder(config)
    }

    companion object {
        /**
         * Null-safe equality: two nulls are equal, and a null never equals a non-null.
         */
        private fun equal(a: Any?, b: Any?): Boolean {
            return a === b || a != null && a == b
        }
    }
}
