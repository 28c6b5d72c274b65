package se.meldenia.scanandpay.module

/**
 * The backend setup the module runs against; ModuleOptions.getEnv maps each to an Env.
 */
enum class BuildFlavor {
    Production,
    Stage,
    Test,
    TestNew
}
