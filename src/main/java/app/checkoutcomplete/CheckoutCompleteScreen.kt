/*
 * Renders the order confirmation screen from a ConfirmedOrderState and hands every user action to
 * callbacks supplied by the caller. CheckoutCompleteScreen lays out a close button, a scrollable
 * middle section and a bottom row of two buttons. The middle section uses OrderNumberComposable
 * for the order number pill and MenuItemsComposable for the action list. The screen only reads the
 * state: loading shows a progress bar, and error or success string ids become snackbars. The only
 * local state is the remembered snackbar host that those snackbars share.
 */
package app.checkoutcomplete

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.CloseButton
import app.compose.Polarity
import app.compose.snackbar
import app.compose.snackbarHost
import components.IconTextRow
import app.checkout10.ConfirmedOrderState
import se.ixvalor.coop.R
import theme.colorAccent
import theme.colorButton
import theme.colorIcon
import theme.colorOnButton
import theme.colorPrimary
import theme.colorSurface
import theme.colorText
import app.theme.coopFontFamily

/**
 * Stateless apart from the snackbar host, so the caller must pass a new ConfirmedOrderState to
 * change what is shown. The close button and the bottom Close button both call onCloseClicked.
 */
@Composable
fun CheckoutCompleteScreen(
    orderState: ConfirmedOrderState,
    onCloseClicked: () -> Unit,
    onShowOrderClicked: () -> Unit,
    onEditOrderClicked: () -> Unit,
    onSaveCartClicked: () -> Unit,
) {
    // Remembered so the same host survives recomposition; a new host on each pass would drop a
    // queued snackbar and restart the effects keyed on it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Captured here because stringResource can only be called during composition, while the
    // snackbar text is resolved inside the LaunchedEffect coroutines below.
    val context = LocalContext.current

    // The snackbar colour is chosen each time a snackbar is drawn from the current error, not from
    // the message being shown. A success toast shown while error is also set is therefore drawn as
    // Negative.
    Scaffold(
        snackbarHost = {
            snackbarHost(snackbarHostState) { data ->
                snackbar(
                    data,
                    polarity = if (orderState.error != null) Polarity.Negative else Polarity.Positive
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorSurface)
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Kept outside the scrolling column so it stays visible while the content scrolls;
            // statusBarsPadding keeps it clear of the system status bar.
            CloseButton(
                onCloseClicked,
                Modifier
                    .statusBarsPadding()
                    .align(Alignment.End)
                    .padding(12.dp),
                Color.White,
                colorSurface
            )
            // weight(1f) gives this column all height left over after the close button and the
            // bottom row, which keeps the buttons pinned to the bottom. It also gives
            // verticalScroll the bounded height it needs.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shown above the content only while loading; the rest of the screen still renders
                // with whatever values the state holds.
                if (orderState.isLoading) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp),
                        color = colorAccent,
                        trackColor = colorSurface
                    )
                }
                if (orderState.error != null) {
                    // Keyed on the remembered host, which never changes, so this runs once when
                    // error turns non-null. A different error id while error stays non-null shows
                    // nothing new; only null then non-null again restarts it. showSnackbar
                    // suspends until the snackbar is dismissed.
                    LaunchedEffect(snackbarHostState) {
                        snackbarHostState.showSnackbar(context.getString(orderState.error))
                    }
                }
                // Same lifecycle as the error effect. If both are set, the host shows one snackbar
                // at a time, so the second message waits for the first.
                if (orderState.successToast != null) {
                    LaunchedEffect(snackbarHostState) {
                        snackbarHostState.showSnackbar(context.getString(orderState.successToast))
                    }
                }
                Text(
                    text = stringResource(R.string.checkout_confirmation_thanks_for_order),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    fontFamily = coopFontFamily,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = colorPrimary,
                        textAlign = TextAlign.Center
                    )
                )

                Text(
                    text = stringResource(R.string.checkout_confirmation_order_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = colorPrimary,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                // The raw order number string goes straight into the pill; no formatting is done
                // here.
                OrderNumberComposable(orderState.orderNumber)

                Spacer(modifier = Modifier.height(32.dp))
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = Color.White.copy(alpha = 0.3f)
                )
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = stringResource(R.string.checkout_confirmation_order_forget_something),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = colorPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.checkout_confirmation_order_edit_title),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = colorPrimary,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                )
                // The date and hour are passed positionally, so their order must match the
                // placeholders in the string resource.
                Text(
                    text = stringResource(
                        R.string.checkout_confirmation_order_edit_stop_time,
                        orderState.orderStopTimeDate,
                        orderState.orderStopTimeHour
                    ),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = colorPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))

                // Menu Items
                orderState.isEditableOrder?.let { isEditable ->
                    val menuItems =
                        if (isEditable) listOf(
                            MenuItemComposable(
                                title = stringResource(
                                    id = R.string.checkout_confirmation_order_edit
                                ),
                                icon = R.drawable.ic_pen,
                                onItemClick = onEditOrderClicked
                            ),
                            MenuItemComposable(
                                title = stringResource(
                                    id = R.string.checkout_confirmation_order_show_status
                                ),
                                icon = R.drawable.icon_orders,
                                onItemClick = onShowOrderClicked
                            )
                        ) else listOf(
                            MenuItemComposable(
                                title = stringResource(
                                    id = R.string.checkout_confirmation_order_show_status
                                ),
                                icon = R.drawable.icon_orders,
                                onItemClick = onShowOrderClicked
                            )
                        )
                    // The menu only exists when isEditableOrder is non-null. True gives two rows,
                    // edit and show status. False gives only show status. Null shows no menu at
                    // all, and the spacer above is left with nothing below it.
                    MenuItemsComposable(menuItems = menuItems)
                }
            }
            // Sits outside the scrolling column, so this gap and the button row below are always
            // visible.
            Spacer(modifier = Modifier.height(32.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons use weight(1f), so they split the row width equally after the 16.dp
                // gap. heightIn lets each grow taller than 48.dp if its label wraps.
                Button(
                    onClick = onSaveCartClicked,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 48.dp),
                    shape = RoundedCornerShape(18.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorButton,
                        contentColor = colorOnButton
                    ),
                    contentPadding = PaddingValues(horizontal = 8.dp)
                ) {
                    Text(text = stringResource(R.string.checkout_confirmation_order_save_cart))
                }
                // Triggers the same callback as the close button at the top, with the colours of
                // the save button swapped.
                Button(
                    onClick = onCloseClicked,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 48.dp),
                    shape = RoundedCornerShape(18.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorOnButton,
                        contentColor = colorPrimary
                    ),
                    contentPadding = PaddingValues(horizontal = 8.dp)
                ) {
                    Text(text = stringResource(R.string.close))
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * The default modifier applies padding before background, so the 16.dp margin sits outside the
 * rounded card. A caller that passes its own modifier replaces both the margin and the card
 * background. Items are drawn in list order.
 */
@Composable
fun MenuItemsComposable(
    contentColor: Color = colorText,
    chevronColor: Color = colorIcon,
    menuItems: List<MenuItemComposable>,
    modifier: Modifier = Modifier
        .padding(16.dp)
        .background(colorPrimary, RoundedCornerShape(20.dp))
) {
    Column(modifier = modifier) {
        // clickable comes before padding in the chain, so the touch area covers the full padded
        // row and not just the icon and text.
        menuItems.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { item.onItemClick() }
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // painterResource needs a valid drawable id; each item's icon is used as given.
                IconTextRow(
                    text = item.title,
                    icon = painterResource(item.icon),
                    color = contentColor
                )
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = "",
                    tint = chevronColor
                )
            }
            // Draws dividers only between rows. For three items, index 0 and 1 get a divider and
            // index 2 (size-1) does not. A single item gets none.
            if (index != menuItems.size-1 && menuItems.size > 1) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = colorAccent
                )
            }
        }
    }
}


/**
 * Draws the order number as a bordered pill whose width follows its text.
 */
@Composable
fun OrderNumberComposable(
    orderNumber: String
){
    // padding comes before background and border, so the 16.dp margin stays transparent. The fill
    // and the outline share the same inner bounds. CircleShape and a 99.dp corner radius both give
    // rounded ends at the 48.dp minimum height.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = 16.dp)
            .background(colorSurface, CircleShape)
            .border(1.dp, colorPrimary, RoundedCornerShape(99.dp))
    ) {
        // Centred within the box, so extra height from heightIn is split evenly above and below
        // the text.
        Text(
            text = buildAnnotatedString {
                // The localized label is drawn in normal weight and the number in bold. The space
                // is part of the bold span, so "12345" renders as the label followed by a bold "
                // 12345".
                append(stringResource(id = R.string.checkout_confirmation_order_number))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" $orderNumber")
                }
            },
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            color = colorPrimary,
            fontSize = 18.sp
        )
    }
}
