/*
 * Holds the build flavor chosen by the embedding app and maps it to an environment configuration.
 * The options are parcelled as the flavor's enum name alone.
 */
package se.meldenia.scanandpay.module

import android.os.Parcel
import android.os.Parcelable

data class ModuleOptions(val buildFlavor: BuildFlavor = BuildFlavor.Production) : Parcelable {
    /**
     * Each flavor picks its environment, and the result passes through EnvSetting.apply. TestNew
     * starts from the Test environment and swaps only its Google auth config and base URL.
     */
    fun getEnv(): Env = EnvSetting.apply(when (buildFlavor) {
        BuildFlavor.Production -> Prod()
        BuildFlavor.Stage -> Stage()
        BuildFlavor.Test -> Test()
        BuildFlavor.TestNew -> Test().copy(
            googleAuth = GoogleAuthConfig.testNew,
            extendaBaseUrl = ExtendaApi.Test.url
        )
    })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the enum name is written, so the parcel must be read back with createFromParcel
        // below.
        out.writeString(buildFlavor.name)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleOptions> = object : Parcelable.Creator<ModuleOptions> {
            override fun createFromParcel(parcel: Parcel): ModuleOptions {
                // The name is turned back into the enum; a null string fails the non-null
                // assertion, and a name with no matching constant makes valueOf throw
                // IllegalArgumentException.
                return ModuleOptions(BuildFlavor.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<ModuleOptions?> {
                return arrayOfNulls(size)
            }
        }

        const val MODULE_OPTIONS_ARG = "module_options"
    }
}
