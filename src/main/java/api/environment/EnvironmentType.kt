/*
 * Lists the four environments an api url can belong to.
 */
package api.environment

enum class EnvironmentType {
  STAGE, PROD, DEV, BETA
}
