/*
 * Builds the profile screen's list of menu items from reactive streams of the user, membership
 * quiz, point balance, loyalty levels, engagements, primary account and shopping lists, and
 * handles the screen's navigation clicks. onStart combines the user and quiz streams, then
 * switchMaps each user result to a placeholder, an empty item, a logged-out list or a combined
 * stream of the remaining sources. For a logged-in user, buildProfileItems assembles items in a
 * fixed order through the list extension helpers. The userPoints and shoppingLists fields hold the
 * latest emissions and are read back as start values by materializeWithStart. State parcels only
 * the hasTrackedPointsExpiration flag across recreation.
 */
package app.dashboard

import android.os.Parcel
import android.os.Parcelable
import app.cache.Result2
import app.cache.report
import app.cart4.PrimaryEngagementAccount
import app.retry.RxFunctions
import app.ixradex.materializeWithStart
import app.shoppinglist.ShoppingList2
import auth.identity.UserProfile
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import logging.Logger
import loyalty.ExpiringPoints
import loyalty.LoyaltyMatrix
import loyalty.findExpiringLevel
import optional.Optional
import mvp.BasePresenter2
import quiz.QuizInfo
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.profile.ProfileMenuItem
import se.ixvalor.network.config.Crossword
import se.ixvalor.network.config.Quiz

class ProfilePresenter(model: DashboardPresenter) :
    BasePresenter2<DashboardView, DashboardPresenter, ProfilePresenter.State>(model),
    DashboardNavigation {

    companion object {}

    /**
     * A non-null medmeraId is what marks the user as a member in onStart.
     */
    private data class UserIds(val userId: Int?, val medmeraId: Int?)

    /**
     * quiz is null unless both a membership quiz and a user profile were present when combined.
     */
    private data class UserData(val userIds: UserIds?, val quiz: QuizInfo?)

    /**
     * Pairs the point balance with the loyalty matrix so both reach the points banner as one
     * Success value.
     */
    private data class UserPointsInfo(val pointsBalance: Int, val loyaltyMatrix: LoyaltyMatrix)

    /**
     * Written only by restoreState and read only by createState, so it survives presenter
     * recreation through State.
     */
    private var hasTrackedPointsExpiration = false
    /**
     * Null means no value has been observed yet, while an empty Optional is a real emission, as
     * for non-members; onStart writes it on every emission and reads it as the start value for
     * materializeWithStart.
     */
    private var userPoints: Optional<UserPointsInfo>? = null
    /**
     * Same caching rule as userPoints, applied to the shopping lists stream.
     */
    private var shoppingLists: Optional<List<ShoppingList2>>? = null

    /**
     * Member with loaded points gets a banner with the balance and possibly an expiry warning;
     * member while loading gets a loading banner; member on failure gets nothing; a non-member
     * gets LoadingItem instead of any banner.
     */
    private fun MutableList<ProfileMenuItem>.addPointsItems(
        isMember: Boolean,
        nearestPointsExpirationResult: Optional<ExpiringPoints>,
        medmeraUserInfoResult: Result2<Optional<UserPointsInfo>>,
    ) {
        if (isMember) {
            when (medmeraUserInfoResult) {
                is Result2.Success -> {
                    medmeraUserInfoResult.data.value?.let { userPointsUpToDate ->
                        add(
                            ProfileMenuItem.MemberPointBanner(
                                totalPoints = userPointsUpToDate.pointsBalance,
                            ),
                        )
                        // An expiring amount of exactly 0.0 is treated as no expiry, so no warning
                        // is shown.
                        val nearestPointsExpiration =
                            nearestPointsExpirationResult.value?.takeIf { expiringPoints ->
                                expiringPoints.points > 0.0
                            }

                        if (nearestPointsExpiration != null) {
                            // The banner just added is the last MemberPointBanner in the list, so
                            // this mutates that instance in place rather than building a second
                            // banner.
                            filterIsInstance<ProfileMenuItem.MemberPointBanner>()
                                .lastOrNull()
                                ?.let { profileMenuItem ->
                                    profileMenuItem.showPointExpirationWarning = true
                                    profileMenuItem.date = nearestPointsExpiration.expiryDate
                                    profileMenuItem.points =
                                        nearestPointsExpiration.points
                                }
                        }
                    }
                }

                is Result2.Failure -> {
                }

                is Result2.Loading -> {
                    add(
                        ProfileMenuItem.MemberPointBanner(
                            loading = true,
                        ),
                    )
                }
            }
        } else {
            add(ProfileMenuItem.LoadingItem)
        }
    }

    private fun MutableList<ProfileMenuItem>.addMemberOnlyItem(isMember: Boolean) {
        if (isMember) {
            add(ProfileMenuItem.FooterItem)
        }
    }

    /**
     * Both header and URL must be non-empty: a header of "" with a valid URL adds neither item. A
     * null image falls back to the default quiz banner drawable.
     */
    private fun MutableList<ProfileMenuItem>.addQuizItems(
        isMedmeraCustomer: Boolean,
        quizSectionHeader: String?,
        quizUrl: String?,
        imageAttr: Int?,
    ) {
        if (isMedmeraCustomer && !quizSectionHeader.isNullOrEmpty() && !quizUrl.isNullOrEmpty()) {
            add(ProfileMenuItem.MemberQuizHeader(quizSectionHeader))
            add(
                ProfileMenuItem.MemberQuizGroup(
                    url = quizUrl,
                    imageRes = imageAttr ?: R.drawable.medlems_quiz_banner,
                ),
            )
        }
    }

    /**
     * On Success the spacer is added even when the Optional is empty, so only the header and list
     * rows depend on having lists. Loading shows the header with a DefaultItem, and Failure adds
     * nothing.
     */
    private fun MutableList<ProfileMenuItem>.addShoppingListsItems(shoppingListsResult: Result2<Optional<List<ShoppingList2>>>) {
        when (shoppingListsResult) {
            is Result2.Success -> {
                shoppingListsResult.data.value?.let { shoppingLists ->
                    add(ProfileMenuItem.ShoppingListsHeader)
                    // the three most recently updated lists
                    shoppingLists.sortedWith(compareByDescending(nullsLast()) { it.updatedAt })
                        .take(3)
                        .forEach { shoppingList ->
                            add(ProfileMenuItem.ShoppingListItem(shoppingList))
                        }
                }
                add(ProfileMenuItem.SpacerItem)
            }

            is Result2.Loading -> {
                add(ProfileMenuItem.ShoppingListsHeader)
                add(ProfileMenuItem.DefaultItem)
            }

            is Result2.Failure -> {}
        }
    }

    private fun MutableList<ProfileMenuItem>.addCrosswordItem(
        isMedmeraCustomer: Boolean,
        crossword: Crossword?,
    ) {
        if (isMedmeraCustomer && crossword != null) {
            add(ProfileMenuItem.MemberCrosswordItem(crossword))
        }
    }

    /**
     * Gated on the model's remote feature flag rather than on membership.
     */
    private fun MutableList<ProfileMenuItem>.addConsumptionItem() {
        if (model.isRemoteFeatureEnabled()) {
            add(ProfileMenuItem.SectionHeader(R.string.profile_my_consumption))
            add(ProfileMenuItem.ProgressItem)
        }
    }

    /**
     * distinctUntilChanged keeps scheduleExpiryReminder from rerunning for an unchanged expiring
     * level. onErrorResumeNext turns a failure into one empty emission, so an error here does not
     * end the outer combineLatest.
     */
    private fun getExpiringPointsObservable(isMember: Boolean) =
        if (isMember) {
            model.observeLoyaltyLevels()
                .map { expiringPoints ->
                    val config = model.getRemoteSettings()
                    expiringPoints.findExpiringLevel(config.expiryDaysThreshold, config.minimumExpiryPointsToShowExpirationMessage)?.let {
                        Optional.of(it)
                    } ?: Optional.empty()
                }
                .distinctUntilChanged()
                .doOnNext { scheduleExpiryReminder(it.value) }
                .onErrorResumeNext(Observable.just(Optional.empty()))
        } else {
            // Non-members still emit one empty value, because combineLatest in onStart emits
            // nothing until every source has emitted.
            Observable.just(Optional.empty())
        }

    /**
     * A missing profile yields an empty Optional, which onStart treats as logged out. The customer
     * number passed to the quiz is the medmeraId as text, or null when absent.
     */
    private fun combineUserResult(userResult: Result2<Optional<UserProfile>>, memberQuizResult: Optional<Quiz>) =
        userResult.map { userOptional ->
            Optional.ofNullable(
                userOptional.value?.let { userProfile ->
                    UserData(
                        userIds = UserIds(
                            userId = userProfile.userId,
                            medmeraId = userProfile.medmeraId,
                        ),
                        quiz = memberQuizResult.value?.let {
                            QuizInfo(
                                quiz = it,
                                firstName = userProfile.firstName,
                                lastName = userProfile.lastName,
                                email = userProfile.email,
                                customerNumber = userProfile.medmeraId?.toString(),
                            )
                        },
                    )
                },
            )
        }

    /**
     * Tracks a points event only for a positive amount with a known expiry date that is still in
     * the future, within the configured day threshold and at or above the configured minimum.
     */
    private fun scheduleExpiryReminder(expiringPoints: ExpiringPoints?) {
        if (expiringPoints != null && expiringPoints.points > 0.0) {
            expiringPoints.expiryDate?.let { expirationDate ->
                val minutesDifference = ChronoUnit.MINUTES.between(LocalDateTime.now(), expirationDate)
                // Counts whole days and adds one, so an expiry 5 hours away gives 0 + 1 = 1 and
                // one 36 hours away gives 1 + 1 = 2.
                val diff = ChronoUnit.DAYS.between(LocalDateTime.now(), expirationDate) + 1

                val config = model.getRemoteSettings()
                if (minutesDifference > 0 &&
                    diff >= 1 &&
                    diff <= config.expiryDaysThreshold &&
                    expiringPoints.points >= config.minimumExpiryPointsToShowExpirationMessage
                ) {
                    // Points are truncated to a whole number, so 12.7 is tracked as 12.
                    model.trackPointsEvent(expiringPoints.points.toLong(), diff)
                }
            }
        }
    }

    /**
     * Item order here is the screen order: points, member footer, shopping lists, consumption,
     * quiz, crossword, information section, help section, and a trailing ErrorItem.
     */
    @Suppress("LongParameterList")

    private fun buildProfileItems(
        isMember: Boolean,
        nearestPointsExpirationResult: Optional<ExpiringPoints>,
        medmeraUserInfoResult: Result2<Optional<UserPointsInfo>>,
        quizSectionHeader: String?,
        quizUrl: String?,
        imageAttr: Int?,
        hasEngagementsResult: Result2<Boolean>,
        shoppingListsResult: Result2<Optional<List<ShoppingList2>>>,
        primaryEngagementAccountResult: Result2<Optional<PrimaryEngagementAccount>>,
    ): List<ProfileMenuItem> = buildList {
        addPointsItems(
            isMember = isMember,
            nearestPointsExpirationResult = nearestPointsExpirationResult,
            medmeraUserInfoResult,
        )
        addMemberOnlyItem(isMember)
        addShoppingListsItems(shoppingListsResult)
        addConsumptionItem()
        addQuizItems(
            isMedmeraCustomer = isMember,
            quizSectionHeader = quizSectionHeader,
            quizUrl = quizUrl,
            imageAttr = imageAttr,
        )
        addCrosswordItem(
            isMedmeraCustomer = isMember,
            crossword = model.getCrossword(),
        )
        add(ProfileMenuItem.SectionHeader(R.string.profile_my_information))
        // A MyMoney row appears only for members or users known to have engagements. Without an
        // account value, it falls back to a plain MoneyListItem only when engagements are known.
        if (isMember || hasEngagementsResult.value == true) {
            // Both the Result2 value and its inner Optional must be present; an account without
            // engagement details still gets the plain MyMoney row.
            primaryEngagementAccountResult.value?.value?.let { account ->
                if (account.account.engagementDetails != null) {
                    add(ProfileMenuItem.IdentifiedMyMoneyMenuItem(account))
                } else {
                    add(ProfileMenuItem.MyMoneyMenuItem())
                }
            } ?: run {
                if (hasEngagementsResult.value == true) {
                    add(ProfileMenuItem.MyMoneyMenuItem())
                }
            }
        }
        if (isMember) {
            add(ProfileMenuItem.MyCoopCardItem())
        }
        add(ProfileMenuItem.OrdersItem())
        add(ProfileMenuItem.MyContactInfoItem())
        add(ProfileMenuItem.SectionHeader(R.string.profile_help))
        add(ProfileMenuItem.SustainDeclarationItem())
        add(ProfileMenuItem.FaqItem())
        add(ProfileMenuItem.ContactUsItem())
        add(ProfileMenuItem.SettingsItem())
        // ErrorItem is appended for every logged-in user, whatever the other results.
        add(ProfileMenuItem.ErrorItem)
    }

    @Suppress("LongMethod")
    override fun onStart() {
        super.onStart()

        // showUser runs only for Success results, and is passed the possibly null profile.
        val userProfile = model.observeUser()
            .distinctUntilChanged()
            .doOnNext { result ->
                if (result is Result2.Success) {
                    view.showUser(result.data.value)
                }
            }

        // combineLatest waits for both the user and quiz streams to emit before anything reaches
        // the switchMap.
        val userDataWithQuiz = Observable
            .combineLatest(
                userProfile,
                model.observeMembershipQuiz()
                    .distinctUntilChanged(),
                ::combineUserResult,
            )
            .distinctUntilChanged()

        // switchMap drops the inner stream of the previous user result, so a new user result
        // rebuilds all dependent subscriptions.
        userDataWithQuiz
            .switchMap { userResult ->
                when (userResult) {
                    is Result2.Loading -> {
                        Observable.just(listOf(ProfileMenuItem.PlaceholderItem))
                    }

                    is Result2.Failure -> {
                        Observable.just(listOf(ProfileMenuItem.EmptyItem))
                    }

                    else -> {
                        val user = userResult.value?.value
                        val quiz = user?.quiz?.quiz
                        val quizSectionHeader = user?.quiz?.let { quiz?.section_header }
                        val quizUrl = user?.quiz?.url
                        val quizImage = user?.quiz?.image

                        // userIds is null only when the profile Optional is empty, which takes the
                        // logged-out branch.
                        if (user?.userIds != null) {
                            val isMember = user.userIds.medmeraId != null

                            val userInfoObservable = if (user.userIds.medmeraId != null) {
                                val pointsBalance = model.observePointBalance()
                                    .distinctUntilChanged()

                                val loyaltyMatrix = model.observeRalveVio()
                                    .distinctUntilChanged()

                                // Emits only after both balance and loyalty matrix have produced a
                                // value, then again whenever either changes.
                                Observable.combineLatest(
                                    pointsBalance,
                                    loyaltyMatrix,
                                ) { first, second -> Optional.of(UserPointsInfo(first, second)) }
                            } else {
                                Observable.just(Optional.empty())
                            }

                            // The field is updated before distinctUntilChanged, so it always holds
                            // the latest raw emission.
                            val userInfo = userInfoObservable
                                .doOnNext { userPoints = it }
                                .distinctUntilChanged()
                                .materializeWithStart(
                                    startWithBlock = { userPoints },
                                    errorBlock = { throwable ->
                                        Logger.log.e(
                                            throwable,
                                            "Error observing point shop products",
                                        )
                                        throwable.report()
                                    },
                                )

                            // The list is rebuilt whenever any of the five sources emits, but the
                            // first list appears only after all five have emitted once.
                            Observable.combineLatest(
                                userInfo,
                                model.observePrimaryAccount()
                                    .distinctUntilChanged(),
                                model.observeHasEngagements()
                                    .distinctUntilChanged(),
                                getExpiringPointsObservable(isMember = isMember),
                                model.observeShoppingLists()
                                    .distinctUntilChanged()
                                    .doOnNext { shoppingLists = it }
                                    .materializeWithStart(
                                        startWithBlock = { shoppingLists },
                                        errorBlock = { throwable ->
                                            Logger.log.e(
                                                throwable,
                                                "Error observing shopping lists",
                                            )
                                            throwable.report()
                                        },
                                    ),
                            ) { profileInfo, primaryEngagementAccountResult, hasDigitalCardsResult, nearestPointsExpirationResult, shoppingListsResult ->
                                buildProfileItems(
                                    isMember = isMember,
                                    nearestPointsExpirationResult = nearestPointsExpirationResult,
                                    medmeraUserInfoResult = profileInfo,
                                    quizSectionHeader = quizSectionHeader,
                                    quizUrl = quizUrl,
                                    imageAttr = quizImage,
                                    hasEngagementsResult = hasDigitalCardsResult,
                                    primaryEngagementAccountResult = primaryEngagementAccountResult,
                                    shoppingListsResult = shoppingListsResult,
                                )
                            }
                        } else {
                            // Logged-out users get a login prompt plus the help section, with no
                            // member, money or shopping items.
                            val items = buildList {
                                add(ProfileMenuItem.UserNotLoggedInItem())
                                add(ProfileMenuItem.SectionHeader(R.string.profile_help))
                                add(ProfileMenuItem.SustainDeclarationItem())
                                add(ProfileMenuItem.FaqItem())
                                add(ProfileMenuItem.ContactUsItem())
                                add(ProfileMenuItem.SettingsItem())
                            }
                            Observable.just(items)
                        }
                    }
                }
            }
            .doOnError {
                Logger.log.e(it, "Error in profile flow")
                it.report()
            }
            .onErrorReturnItem(listOf(ProfileMenuItem.EmptyItem))
            .subscribe({ view.showProfileItems(it) }, {
                Logger.log.e(it, "Error in profile flow")
                it.report()
            })
            .disposeOnStop()
    }

    /**
     * Written by hand as one int: 1 for true and 0 for false.
     */
    data class State(val hasTrackedPointsExpiration: Boolean) : Parcelable {
        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(if (hasTrackedPointsExpiration) 1 else 0)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                // Any non-zero int reads back as true, matching the 1 written by writeToParcel.
                override fun createFromParcel(parcel: Parcel) =
                    State(parcel.readInt() != 0)

                override fun newArray(size: Int) =
                    arrayOfNulls<State>(size)
            }
        }
    }

    override fun createState() = State(hasTrackedPointsExpiration)

    /**
     * A null state leaves the flag at its default of false.
     */
    override fun restoreState(state: State?) {
        state?.let {
            hasTrackedPointsExpiration = it.hasTrackedPointsExpiration
        }
    }

    override fun onMyMoneyClicked() {
        // Takes only the first linked-state value: linked opens MyMoney, otherwise its login
        // screen; an error is reported and logged, and no screen opens.
        val subscribe = model.observeBankIdLinked().firstOrError().subscribe(
            { isLoggedIn ->
                if (isLoggedIn) {
                    view.openMyMoney()
                } else {
                    view.openMyMoneyLogin()
                }
            },
            {
                it.report()
                Logger.log.w("Error in my money authentication flow from Profile")
            },
        )

        subscribe.disposeOnStop()
    }

    /**
     * Creates the list, then reads it back by its new id to open it. A missing id is turned into
     * NoSuchElementException, so it takes the same error path as a failed call and shows the
     * creation error.
     */
    override fun onConfirmCreateShoppingList(shoppingListName: String) {
        model.createShoppingList(shoppingListName)
            .flatMap { optionalListId ->
                optionalListId.value?.let { listId ->
                    model.observeShoppingList(listId)
                        .firstOrError()
                }
                    ?: Single.error(NoSuchElementException())
            }
            .doOnSuccess { shoppingList ->
                attachedView?.openShoppingList(shoppingList.listId)
            }
            .subscribe(RxFunctions.noOpConsumer(), {
                attachedView?.showCreateShoppingListError()
                Logger.log.e(it, "Error creating shopping list")
                it.report()
            })
    }

    override fun openUrl(url: String) {
        attachedView?.openUrl(url)
    }

    override fun openShoppingLists() {
        attachedView?.openShoppingLists()
    }

    /**
     * The view is told of logout success only when the logout completes; an error is only logged
     * and reported.
     */
    override fun openMembershipPage() {
        model.logout()
            .doOnComplete {
                attachedView?.onLogoutSuccess()
            }
            .subscribe(
                RxFunctions.noOpAction(),
                {
                    Logger.log.e(it, "Error logging out")
                    it.report()
                },
            )
    }
}
