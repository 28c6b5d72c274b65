/*
 * Drives the category browse screen by keeping a stack of navigation states, bottom first, and
 * handing each new stack to the view. Selection callbacks rebuild the stack and emit it on a
 * subject. While the presenter is started, the subscriber renders that stack and applies its top
 * state through applyNavigationState, which sets the title, screen type, back button and footer,
 * and sends a page view for leaf screens. onBackPressed pops the stack without going through the
 * subject. The stack and an initialized flag survive in saved state through createState and
 * restoreState.
 */
package app.calnonor

import android.os.Parcel
import android.os.Parcelable
import mvp.BasePresenter2
import app.cache.ErrorReporter
import app.cart4.ProductCategory
import logging.Logger
import app.calnonor.CalnoNorNavigationState.LeafSection
import app.calnonor.CalnoNorNavigationState.RootNavigationState
import app.calnonor.CalnoNorNavigationState.Section
import app.retry.RxFunctions
import io.reactivex.functions.Consumer as Consumer2
import io.reactivex.subjects.PublishSubject as EventSubject
import app.screen.Screen

/**
 * Presenter for the product browse navigation.
 */
class CalnoNorNavigationPresenter(
  model: CalnoNorModel,
  private val initialNavigationState: Section?
) : BasePresenter2<CalnoNorView, CalnoNorModel, CalnoNorNavigationPresenter.State>(model),
  CalnoNorPresenter {

  /**
   * Keeps onStart from pushing the initial section a second time, and is restored from saved
   * state.
   */
  private var hasInitializedNavigation: Boolean = false

  /**
   * Bottom-first stack, where the last element is the state being shown.
   */
  private var navigationStateStack: List<CalnoNorNavigationState> = emptyList()
  /**
   * A PublishSubject replays nothing, so a stack emitted while no onStart subscription is active
   * never reaches the view, even though the stack field above still changes.
   */
  private val navigationStateSubject: EventSubject<CalnoNorNavigation> =
    EventSubject.create()

  private fun toScreenType(navigationState: CalnoNorNavigationState): Screen {
    return when (navigationState) {
      is RootNavigationState -> Screen.ShopCategories()
      is Section -> Screen.ShopCategoriesList()
      is LeafSection -> Screen.ShopCategoriesProducts()
    }
  }

  override fun onStart() {
    super.onStart()

    // Set initial navigation
    if (!hasInitializedNavigation) {
      // With an initial section the stack starts as that section alone, and otherwise as the root
      // alone.
      val state = initialNavigationState?.let { CalnoNorNavigation(listOf(it)) }
        ?: CalnoNorNavigation.empty()
      view.renderNavigationState(state)
      applyNavigationState(state.top())
      navigationStateStack = listOf(state.top())
      hasInitializedNavigation = true
    } else {
      // On later starts, such as after restoreState, the stored top is applied again without
      // rendering the stack.
      applyNavigationState(navigationStateStack.last())
    }

    // Render navigation state whenever it is updated.
    val navigationStateDisposable =
      navigationStateSubject
        .subscribe({
          view.renderNavigationState(it)
          applyNavigationState(it.top())
        }, ErrorLoggingConsumer)

    // The subscription ends on stop and is created again on the next start.
    disposeOnStop(navigationStateDisposable)
  }

  override fun createState(): State {
    return State(hasInitializedNavigation, navigationStateStack)
  }

  /**
   * A null state keeps the defaults, so onStart then treats the navigation as new.
   */
  override fun restoreState(state: State?) {
    if (state == null) {
      return
    }
    hasInitializedNavigation = state.hasInitializedNavigation
    navigationStateStack = state.navigationStateStack
  }

  // region Navigation  API
  override fun onCategorySelected(category: ProductCategory) {
    // From root the stack becomes [root, section]; from anywhere else the category replaces the
    // whole stack, so a later back press closes the screen.
    val section = Section(category.productSectionNode.toProductSectionNode())
    if (isAtRoot()) {
      pushSectionOnStack(section)
    } else {
      resetStackTo(section)
    }
  }

  override fun onSectionSelected(section: ProductSectionNodeInfo) {
    // Nodes without children take the leaf path, so a leaf node is never wrapped as a plain
    // Section.
    if (section.isLeaf()) {
      onLeafSectionSelected(section)
      return
    }
    val newSection = Section(section)
    navigationStateStack += newSection
    navigationStateSubject.onNext(CalnoNorNavigation(navigationStateStack))
  }

  override fun onLeafSectionSelected(section: ProductSectionNodeInfo) {
    val newSection = LeafSection(section)
    navigationStateStack += newSection
    navigationStateSubject.onNext(CalnoNorNavigation(navigationStateStack))
  }

  /** Resets navigation back to root. */
  override fun resetToRoot() {
    // Appends a root state on top of the current stack and emits it, keeping the earlier states
    // below it.
    val rootNavigation = CalnoNorNavigation.empty()
    navigationStateStack += rootNavigation.navigationStateStack
    navigationStateSubject.onNext(CalnoNorNavigation(navigationStateStack))
  }

  override fun onBackPressed() {
    // For example, [root, A, B] pops to [root, A] and applies A; with one state left, the screen
    // closes instead.
    if (navigationStateStack.size > 1) {
      navigationStateStack = navigationStateStack.dropLast(1)
      view.popBackstack()
      applyNavigationState(navigationStateStack.last())
    } else {
      view.closeScreen()
    }
  }

  // endregion

  /** Set state on view. */
  private fun applyNavigationState(state: CalnoNorNavigationState) {

    view.setScreenType(toScreenType(state))
    // Compares by identity with the root singleton, which the parcel creator returns on restore,
    // so a restored root still hides the back button.
    view.setBackButtonVisible(state !== RootNavigationState)

    // Title
    view.setTitle(state.name)
    // Sends a page view only for leaf states.
    fetchPageData(state)
    if (state is LeafSection) {
      // Footer
      view.setBottomNavigationVisible(true)
    } else {
      view.setBottomNavigationVisible(false)
      view.setSectionImage(null)
    }
  }

  private fun isAtRoot(): Boolean {
    // Checks the bottom of the stack, not its top.
    return navigationStateStack.first() == RootNavigationState
  }

  private fun resetStackTo(section: Section) {
    navigationStateStack = listOf(section)
    navigationStateSubject.onNext(CalnoNorNavigation(navigationStateStack))
    // The emission above renders and applies the top when a subscriber is active, and this call
    // applies it directly as well.
    applyNavigationState(navigationStateStack.last())
  }

  private fun pushSectionOnStack(section: Section) {
    val rootNavigation = CalnoNorNavigation.empty()
    // The view is told to pop back to a root-only stack before the new two-element stack is
    // emitted.
    view.popBackstack(rootNavigation)
    navigationStateStack = rootNavigation.navigationStateStack + section
    navigationStateSubject.onNext(CalnoNorNavigation(navigationStateStack))
  }

  private fun fetchPageData(navigation: CalnoNorNavigationState) {
    if (navigation is LeafSection) {
      val pageData = ArrayList<String>()
      // Collects names of every Section and of each LeafSection whose node is a leaf, bottom
      // first, skipping the nameless root; for example, [root, Section A, LeafSection B] gives [A,
      // B].
      navigationStateStack
        .filter { it is Section || ( it is LeafSection && it.node.isLeaf() )}
        .forEach{ section ->
          section.name?.let { pageData.add(it) } }
      // The screen name comes from the leaf's screen type; failures are logged and reported, and
      // success does nothing.
      model
        .postPageView(pageData, toScreenType(navigation).screenName)
        .subscribe(RxFunctions.noOpAction(), PageViewErrorConsumer())
    }
  }

  /**
   * @property hasInitializedNavigation whether this navigation presenter has already pushed its
   * initial state
   */
  data class State(
    val hasInitializedNavigation: Boolean,
    val navigationStateStack: List<CalnoNorNavigationState>
  ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The layout is the flag as 1 or 0, then the count, then each state, and the creator reads
      // it back in this order.
      dest.writeInt(if (hasInitializedNavigation) 1 else 0)
      // Same layout as CalnoNorNavigation: count first, then each state.
      dest.writeInt(navigationStateStack.size)
      for (state in navigationStateStack) {
        dest.writeParcelable(state, flags)
      }
    }

    companion object {
      @JvmField val CREATOR = CalnoNorStateCreator()
    }

    class CalnoNorStateCreator : Parcelable.Creator<State> {
      override fun createFromParcel(source: Parcel): State {
        val hasInitializedNavigation = source.readInt() != 0
        val size = source.readInt()
        val navigationStateStack = ArrayList<CalnoNorNavigationState>(size)
        for (i in 0 until size) {
          navigationStateStack.add(source.readParcelable(State::class.java.classLoader))
        }
        return State(hasInitializedNavigation, navigationStateStack)
      }

      override fun newArray(size: Int): Array<State?>  = arrayOfNulls(size)
    }
  }

  /**
   * Logs and reports errors from the navigation subject subscription.
   */
  object ErrorLoggingConsumer : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
      Logger.e(t, "Error in product browse navigation")
      ErrorReporter.report(t)
    }
  }

  /**
   * Logs and reports failures of the page view request.
   */
  class PageViewErrorConsumer : Consumer2<Throwable> {
    override fun accept(t: Throwable) {
      Logger.e(t, "Error sending page view event for categories")
      ErrorReporter.report(t)
    }
  }
}
