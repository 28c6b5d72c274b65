package registrationdi

/**
 * The registration screen's one setting: whether it registers a company's organisation number.
 */
class RegistrationNumberModule(val isCompanyUser: Boolean)
