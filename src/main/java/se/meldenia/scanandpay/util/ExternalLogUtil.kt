/*
 * Keeps a rotating set of log files in the app's private files directory, removes personal data
 * from each line before appending it, and uploads the files to Firebase Storage on request.
 * initialize or exposeInitialize must run first: each stores a weak context, version info, env and
 * security helper, and deletes files with the legacy name prefix; only initialize also starts a
 * new file with a header. writeToLog then redacts text through filterMessage and appends it via
 * writeToFile, serialized by a mutex on an IO coroutine. sendErrorReport uploads each file
 * matching the current prefix and reports failures through a BehaviorSubject. Once every upload
 * succeeds, it deletes the files and starts a fresh one; all writes go to the file named by
 * currentLogName.
 */
package se.meldenia.scanandpay.util

import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storageMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.meldenia.scanandpay.module.Env

object ExternalLogUtil {
    private const val BASE_LOG_NAME = "scan_and_pay_log_"
    private const val OLD_BASE_LOG_NAME = "scan_&_pay_log_"
    private const val BASE_STORAGE_FOLDER = "/debug_logs/"
    private const val ERROR_TAG = "ScanAndPayLog"
    private const val coopPackage = "se.ixvalor.coop"
    private const val DATE_FORMAT_LOGS = "yyyy-MM-dd HH:mm:ss"
    /**
     * Upper bound on files with the current prefix: createLogFile prunes down to fewer than this
     * before starting a new file.
     */
    private const val MAX_LOG_FILES = 10

    private const val TAG = "ExternalLogUtil"

    /**
     * Held weakly so the singleton does not keep a Context alive; every method that reads it
     * silently does nothing once it has been cleared.
     */
    private var context: WeakReference<Context>? = null
    /**
     * Set only by createLogFile; writeToFile opens this name, so nothing is written to disk before
     * a log file has been created.
     */
    private var currentLogName: String? = null

    private var version: String = ""
    private var versionCode: Int = 0
    private var packageName: String = ""

    private lateinit var env: Env
    private lateinit var securityHelper: SecurityHelper

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after a failed
     * upload still receives true.
     */
    private val sendingLogsFailed: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val mutex = Mutex()

    /**
     * Matches three dot-separated runs of at least 20, 100 and 20 token characters, covering a
     * whole token in one match.
     */
    private val jwtRegex = Regex("[A-Za-z0-9-_]{20,}\\.[A-Za-z0-9-_]{100,}\\.[A-Za-z0-9-_]{20,}")
    /**
     * Requires a century of 19 or 2x, a month 01-12 and a day 01-31, excludes the listed month-day
     * pairs, allows an optional - or + separator, and rejects a final 0000; the match includes one
     * non-digit or boundary on each side.
     */
    private val socialSecurityNumberRegex =
        Regex("(\\D|^)(?<personalnumber>(?:19|[2][0-9])(?:[0-9]{2})(?!0229|0230|0231|0431|0631|0931|1131)(?:(?:0[1-9])|(?:1[0-2]))(?:(?:0[1-9])|(?:1[0-9])|(?:2[0-9])|(?:3[01]))[-+]?(?!0000)(?:[0-9]{4}))(\\D|$)")
    private val emailRegex =
        Regex("(([^<>()[\\\\]\\\\.,;:\\s@\"]+(\\.[^<>()[\\\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,})")
    private val phoneNumberRegex =
        Regex("(\\D|^)(?<number>(00|\\+)?(467|07)\\d{8})(\\D|$)")
    /**
     * Matches a quoted key from the list, optionally with escaped quotes, followed by a colon, an
     * optional space and the opening of its string value, up to the next quote or backslash.
     */
    private val nameRegex =
        Regex("\\\\?\"(firstName|fullName|displayName|lastName|customerName|name|given_name|family_name)\\\\?\": ?\\\\?\"([^\\\\?\"]+)\\\\?")

    fun initialize(
        context: Context,
        version: String,
        versionCode: Int,
        env: Env,
        packageName: String,
        securityHelper: SecurityHelper
    ) {
        this.context = WeakReference(context)
        this.version = version
        this.versionCode = versionCode
        this.env = env
        this.packageName = packageName
        this.securityHelper = securityHelper

        clearOldLogs()
        createLogFile()
    }

    /**
     * Unlike initialize, it reads version data from an optional PackageInfo, builds its own
     * SecurityHelper and does not create a log file, so currentLogName stays as it was.
     */
    fun exposeInitialize(context: Context, env: Env, packageInfo: PackageInfo?) {
        this.context = WeakReference(context)
        version = packageInfo?.versionName ?: ""
        versionCode = packageInfo?.versionCode ?: 0
        this.env = env
        packageName = context.packageName
        securityHelper = SecurityHelper(context)

        clearOldLogs()
    }

    fun writeToLog(context: Context, tag: String?, message: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            // The timestamp is taken before waiting on the mutex, so it records when the call was
            // made even if other writes are queued.
            val date = Date().toString()
            mutex.withLock {
                // remote log filter
                val redactedMessage = filterMessage(message ?: "")
                writeToFile(context, "$date [$tag] $redactedMessage\n")
            }
        }
    }

    fun sendErrorReport(firebaseStorage: FirebaseStorage) {
        ScanAndPayLog.infoLog(TAG, "Sending error report")

        // Returns without uploading if the weak context has been cleared.
        val application = context?.get() ?: return
        try {
            // FileProvider throws if no provider is registered under the computed authority; the
            // catch below logs this and skips the upload.
            val uriList = getUriListForLogFiles(application)
            val ref = getStorageReference(firebaseStorage)
            var uploadedFilesCount = 0
            val metadata = storageMetadata {
                contentType = "text/plain"
            }

            uriList.forEach {
                it.lastPathSegment?.let { name ->
                    ref.child(name)
                }?.let { fileRef ->
                    fileRef.putFile(it, metadata)
                        ?.addOnFailureListener {
                            sendingLogsFailed.onNext(true)
                        }
                        ?.addOnSuccessListener {
                            // Counts successes only, so a single failure keeps the files on disk;
                            // they are deleted only once every upload has succeeded.
                            uploadedFilesCount++
                            if (uploadedFilesCount == uriList.size) {
                                cleanUpLogFiles()
                            }
                        }
                }
            }
        } catch (e: Exception) {
            ScanAndPayLog.errorLog(TAG, "Error report send failed", e)
        }
    }

    fun sendLogsFailedObservable(): Observable<Boolean> {
        // hide keeps callers from casting back to the subject and pushing values, and observeOn
        // delivers results on the main thread.
        return sendingLogsFailed.hide().observeOn(AndroidSchedulers.mainThread())
    }

    private fun clearOldLogs() {
        // Because the prefix differs from BASE_LOG_NAME, cleanUpLogFiles removes these files
        // without creating a replacement.
        cleanUpLogFiles(OLD_BASE_LOG_NAME)
    }

    internal fun filterMessage(originalLine: String): String {
        // The JWT pass runs first, so a whole token is replaced before later patterns can match
        // digit runs inside it.
        return originalLine.replace(jwtRegex, "{Redacted JWT}")
            .replace(socialSecurityNumberRegex, "{Redacted Swedish ID number}")
            .replace(emailRegex, "{Redacted email}")
            .replace(phoneNumberRegex) {
                // Each match still includes its surrounding non-digit characters, and the masked
                // form is chosen from the match's last two or three characters.
                when (it.value.takeLast(2)) {
                    "07" -> "${it.value.takeLast(2)}******** {Redacted phone number}"
                    else -> when (it.value.takeLast(3)) {
                        "467" -> "${it.value.takeLast(3)}******** {Redacted phone number}"
                        else -> "********** {Redacted phone number}"
                    }
                }
            }
            .replace(nameRegex) {
                // Example: the match "firstName": "X splits into "firstName" and  "X;
                // getMiddleString returns ": ", giving "firstName": "{Redacted name}, and the
                // value's closing quote follows unchanged.
                val regexSplit = it.value.split(":")
                val middleString = getMiddleString(it.value)
                when (regexSplit[0]) {
                    "\"firstName\"", "\"lastName\"", "\"displayName\"", "\"fullName\"", "\"customerName\"" -> {
                        "${regexSplit[0]}$middleString\"{Redacted name}"
                    }
                    "\\\"family_name\\\"", "\\\"given_name\\\"" -> {
                        "${regexSplit[0]}$middleString\"{Redacted name}\\\""
                    }
                    "\\\"name\\\"" -> {
                        "{{${regexSplit[0]}$middleString\"{Redacted name}\\\"}}"
                    }
                    else -> {
                        "${regexSplit[0]}$middleString\"{Redacted name}"
                    }
                }
            }
    }

    /**
     * separate with ':\\' or ': \\' or ': ' or ':' depending on the form of the logged JSON string
     */
    internal fun getMiddleString(text: String): String {
        // Order matters: ":\" is tested before ": \" and ": ", so the escaped forms win when
        // several could match.
        return when {
            text.contains(":\\") -> ":\\"
            text.contains(": \\") -> ": \\"
            text.contains(": ") -> ": "
            else -> ":"
        }
    }

    /**
     * Deletes the log files whose names start with the given base name
     */
    private fun cleanUpLogFiles(baseLogName: String = BASE_LOG_NAME) {
        context?.get()?.let { context ->
            var filesDeleted = 0
            // Returns an empty array when nothing matches, and then no new file is created.
            context.filesDir.listFiles { _, name ->
                name.lowercase(Locale.getDefault()).startsWith(baseLogName)
            }?.let { files ->
                files.forEach {
                    try {
                        context.deleteFile(it.name)
                        // The count rises only when deleteFile does not throw; if any deletion
                        // throws, the count never reaches the total, so no new file is created.
                        filesDeleted++
                        if (filesDeleted == files.size && baseLogName == BASE_LOG_NAME) {
                            createLogFile()
                        }
                    } catch (e: Exception) {
                        ScanAndPayLog.errorLog(TAG, "cleanupLogFiles failed: ", e)
                    }
                }
            }
        }
    }

    private fun getStorageReference(firebaseStorage: FirebaseStorage): StorageReference {
        // An empty or missing id adds nothing, so the folder is named by the date alone.
        val mmkId = securityHelper.getStoredMmkId().let {
            if (it.isNullOrEmpty()) "" else " - $it"
        }
        // The resulting path is /debug_logs/ followed by the date in yyyy-MM-dd HH:mm:ss form, an
        // optional " - id" and a trailing slash, so each report gets its own folder.
        return firebaseStorage.reference.child(BASE_STORAGE_FOLDER)
            .child("${formatDate(Date())}$mmkId/")
    }

    private fun formatDate(date: Date): String {
        return SimpleDateFormat(
            DATE_FORMAT_LOGS,
            Locale("sv", "SE")
        ).format(date)
    }

    private fun getUriListForLogFiles(context: Context): ArrayList<Uri> {
        val uriArray = ArrayList<Uri>()
        context.filesDir.listFiles { _, name ->
            name.lowercase(Locale.getDefault()).startsWith(BASE_LOG_NAME)
        }.forEach {
            val uri = FileProvider.getUriForFile(
                context,
                "$packageName.provider",
                it
            )
            uriArray.add(uri)
        }
        return uriArray
    }

    private fun createLogFile() {
        context?.get()?.let { context ->
            val fileName = "$BASE_LOG_NAME${Date()}"
            // Deletes one file per pass until fewer than MAX_LOG_FILES remain. Example: with 12
            // files it deletes three, leaving 9, and the new file makes 10.
            while (getCurrentLogFileCount(context) >= MAX_LOG_FILES) {
                deleteOldestLogFile(context)
            }
            File(context.filesDir, fileName)
            // Must be set before writeHeaderToFile, because writeToFile opens this name; opening
            // it in append mode creates the file on its first write.
            currentLogName = fileName
            writeHeaderToFile()
        }
    }

    private fun getCurrentLogFileCount(context: Context): Int {
        return context.filesDir.listFiles { _, name ->
            name.lowercase(Locale.getDefault()).startsWith(BASE_LOG_NAME)
        }.size
    }

    private fun deleteOldestLogFile(context: Context) {
        context.filesDir
            .listFiles { _, name -> name.lowercase(Locale.getDefault()).startsWith(BASE_LOG_NAME) }
            ?.sortedBy { it.lastModified() }?.let {
                try {
                    context.deleteFile(it.first().name)
                } catch (e: Exception) {
                    ScanAndPayLog.errorLog(ERROR_TAG, e.localizedMessage ?: e.toString())
                }
            }
    }

    private fun writeHeaderToFile() {
        // Matched as a substring, so any package name containing coopPackage is reported as
        // Coop-app.
        val isCoop = packageName.contains(coopPackage)

        context?.get()?.let { context ->
            val appId = "se.meldenia.scanandpay.module"
            val androidVersion = Build.VERSION.RELEASE

            // Write basic headers to journal file
            writeToFile(
                context,
                ("\n            App Version: $version($versionCode)\n            OS: Android $androidVersion\n            Package: $appId\n            SpockBaseURL: ${env.spockEndpoint}\n            ExtendaBaseURL: ${env.extendaBaseUrl}" +
                        "\n            Module: ${if (isCoop) "Coop-app" else "Stand-alone"}" + "\n            ").trimIndent()
            )
            // Adds blank lines between the header and the first log entry.
            writeToFile(context, "\r\n\r\n")
        }
    }

    internal fun writeToFile(context: Context, data: String) {
        try {
            // MODE_APPEND adds each call's data to the end of the file instead of replacing what
            // is already there.
            val fout = context.openFileOutput(
                currentLogName,
                Context.MODE_PRIVATE or Context.MODE_APPEND
            )
            fout.write(data.toByteArray())
            fout.close()
        } catch (e: Exception) {
            // Failures are only logged, never rethrown, so a failed write loses that line without
            // affecting the caller.
            ScanAndPayLog.errorLog(ERROR_TAG, e.localizedMessage ?: e.toString())
        }
    }
}
