package app.network.extensions

import auth.identity.UserGuid

/**
 * Extension function that provides a safe source name for authenticated requests.
 *
 * This function extracts the user GUID value from a UserGuid object, returning either
 * the actual GUID value or "anonymous" if the UserGuid is null or has a null value.
 *
 * @receiver The UserGuid object to extract the value from (can be null)
 * @return String The user GUID value if available, "anonymous" otherwise
 */
fun UserGuid?.sourceNameOrAnonymous(): String {
  // A null receiver and a null value both give the literal "anonymous".
  return this?.value ?: "anonymous"
}
