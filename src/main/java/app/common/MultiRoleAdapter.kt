/*
 * Groups unrelated callbacks behind one class whose mode, fixed at construction, selects the
 * behaviour of create, validate and fromBundle; the other instance methods act the same in every
 * mode. Its roles include parsing a file entry from report JSON, mapping a cursor to transport
 * contexts, building components from a container, validating values, logging failures and
 * releasing or closing objects. The companion holds static helpers that append their arguments in
 * order to a StringBuilder, then return the text or pass it to a logger.
 */
package app.common

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader

import appcore.AppInstance

import callbacks.TargetCallback
import callbacks.ValueCheck

import checks.Check
import checks.Probe

import com.applovin.exoplayer2.ab
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.az
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.l.q_2
import com.applovin.impl.sdk.y_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.yandex.mobile.ads.impl.xn

import components.ComponentContainer
import components.ComponentFactory

import flags.FlagSource

import logging.AppLogger

import priority.PriorityMapping

import publishing.Publisher

import reportjson.ReportJsonTransform
import reportmodel.FilePayload

import services.ContextService
import services.ServiceConsumer

import store.EventStore

import transport.TransportContext
import transport.TransportContexts

/**
 * Shared implementation of several callback interfaces; [mode] selects the role
 * for the methods that behave differently per instance.
 */
class MultiRoleAdapter : ComponentFactory, FlagSource, ReportJsonTransform.ObjectParser, TargetCallback,
    EventStore.Function, Check, Probe, g_2.a_2<g_2>, xn, com.monetization.ads.exo.drm.g_2.b_2,
    OnFailureListener, ValueCheck {
    val mode: Int

    /**
     * Reads one JSON object, keeping filename and the Base64 contents and skipping unknown keys.
     * Missing fields are gathered into a single message, so an object with neither field makes
     * check throw IllegalStateException with "Missing required properties: filename contents".
     */
    override fun readFileContents(reader: JsonReader): Any {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    // Decodes with NO_WRAP; malformed Base64 makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> reader.skipValue()
            }
        }

        // endObject runs before the required-field check, so the reader is already past the object
        // even when the check throws.
        reader.endObject()

        var missingProperties = ""
        if (filename == null) missingProperties += " filename"
        if (contents == null) missingProperties += " contents"
        check(missingProperties.isEmpty()) { "Missing required properties:$missingProperties" }

        return FilePayload(filename, contents)
    }

    /**
     * Accepts any list with at least one element, so an empty list fails.
     */
    override fun isValid(list: MutableList<*>): Boolean {
        return list.size >= 1
    }

    override fun onFailure(e: Exception) {
        AppLogger.tag("PremiumHelper").debug(e)
    }

    override fun release() {
        com.monetization.ads.exo.drm.g_2.b_2.b()
    }

    override fun close(o: Any) {
        (o as com.monetization.ads.exo.drm.f_2.a_2).c()
    }

    /**
     * Modes 1 and 8 defer to the registrar functions. Every other mode builds a ContextService
     * from the container's Context, the key of its AppInstance, the set of ServiceConsumer
     * instances and a provider for Publisher.
     */
    override fun create(container: ComponentContainer): Any {
        when (this.mode) {
            1 -> {
                return AbtRegistrar.a(container)
            }

            8 -> {
                return TransportRegistrar.a(container)
            }

            else -> return ContextService(
                container.get(
                    Context::class.java
                ),
                container.get(
                    AppInstance::class.java
                ).getKey(),
                container.setOf(
                    ServiceConsumer::class.java
                ),
                container.getProvider(
                    Publisher::class.java
                )
            )
        }
    }

    /**
     * Reports the flag as off in every mode.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Maps each remaining cursor row to a transport context: column 1 gives the backend name,
     * column 2 a priority value passed through PriorityMapping, and column 3 optional Base64
     * extras; column 0 is not read. Reading starts at the cursor's current position, so rows it
     * has already passed are skipped.
     */
    override fun apply(o: Any): Any {
        val cursor = o as Cursor
        val contexts: MutableList<Any> = ArrayList()
        while (cursor.moveToNext()) {
            val builder: TransportContext.Builder = TransportContexts.builder()
            builder.setBackendName(cursor.getString(1))
            builder.priority = PriorityMapping.fromValue(cursor.getInt(2))

            val blob = cursor.getString(3)
            // A null blob leaves extras null rather than setting an empty array.
            builder.extras = if (blob == null) null else Base64.decode(blob, Base64.DEFAULT)

            contexts.add(builder.build())
        }
        return contexts
    }

    /**
     * Mode 4 expects a String and accepts any non-empty one. Every other mode expects a Long and
     * accepts zero or more, so 0 passes and -1 fails. A value of another type throws
     * ClassCastException.
     */
    override fun validate(o: Any): Boolean {
        when (this.mode) {
            4 -> return !(o as String).isEmpty()
            24 -> return (o as Long) >= 0L
            25 -> return (o as Long) >= 0L
            26 -> return (o as Long) >= 0L
            28 -> return (o as Long) >= 0L
            else -> return (o as Long) >= 0L
        }
    }

    /**
     * Mode 10, mode 11 and all other modes each use a different static factory for the bundle.
     */
    override fun fromBundle(bundle: Bundle): g_2 {
        when (this.mode) {
            10 -> {
                return ab.c_2.b(bundle)
            }

            11 -> {
                return am.b(bundle)
            }

            else -> return az.c(bundle)
        }
    }

    companion object {
        @JvmStatic
        fun getArgument(
            command: zzbl,
            minArgs: Int,
            arguments: List<*>,
            index: Int
        ): Any? {
            // The command name, minimum count and argument list go to zzh.zzh before the element
            // at index is read; the index itself is checked only by the list.
            zzh.zzh(command.name, minArgs, arguments)
            return arguments[index]
        }

        @JvmStatic
        fun indexOnIntent(result: StringBuilder, argText: String?, dataStr: String?): String {
            result.append(argText)
            result.append(dataStr)
            return result.toString()
        }

        @JvmStatic
        fun save(
            result: StringBuilder,
            argText: String?,
            dataStr: String?,
            currentRole: String?,
            extendMessage: String?
        ): String {
            // Same pattern with four parts appended in parameter order, without separators.
            result.append(argText)
            result.append(dataStr)
            result.append(currentRole)
            result.append(extendMessage)
            return result.toString()
        }

        @JvmStatic
        fun getName(defaultText: String?): StringBuilder {
            return StringBuilder().append(defaultText)
        }

        @JvmStatic
        fun buildMessage(
            adapter: com.applovin.impl.mediation.g_2,
            result: StringBuilder,
            method: String?,
            args: Bundle?
        ): String {
            result.append(com.applovin.impl.mediation.g_2.b(adapter))
            result.append(method)
            result.append(args)
            return result.toString()
        }

        @JvmStatic
        fun getX(defaultText: String, defText: String?, x: Long): StringBuilder {
            // For example, getX("a=", "ms", 5) yields a builder holding a=5ms.
            return StringBuilder(defaultText).append(x).append(defText)
        }

        @JvmStatic
        fun buildLogTag(length: Int, logTag: String, msg: String?) {
            // The text passed to q_2.c is the tag with the length appended, such as "tag" and 3
            // giving tag3.
            q_2.c(
                msg,
                StringBuilder(logTag).append(length).toString()
            )
        }

        @JvmStatic
        fun yad_log(logTag: String, pageText: String?, data: y_2, lineNumbers: String?) {
            // Passes lineNumbers and the tag joined with pageText to data.b.
            data.b(lineNumbers, StringBuilder(logTag).append(pageText).toString())
        }

        @JvmStatic
        fun appendProgress(
            result: StringBuilder,
            progressA: Int,
            positionStr: String?,
            length: Int,
            currentPosition: String?
        ) {
            // Appends the four values in parameter order without separators and returns nothing;
            // the caller reads the builder afterwards.
            result.append(progressA)
            result.append(positionStr)
            result.append(length)
            result.append(currentPosition)
        }
    }

    /**
     * The only constructor, so the mode cannot change for the instance's lifetime.
     */
    constructor(mode: Int) {
        this.mode = mode
    }
}
