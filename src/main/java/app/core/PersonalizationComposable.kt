/*
 * Renders a headline above a row that holds an avatar with the holder's initials and the name
 * beside it. Both the initials and the name are built from the item's nullable first and last
 * name.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.rendavia.mobility.subscription.ui.R

/**
 * Presentational Composable combining the personalized avatar and name combination 
 * for different personalization states
 *
 * @param personalizationItem item contains information about personalization
 * @param modifier Modifier
 */
@Composable
internal fun PersonalizationComposable(
    personalizationItem: ProductInfo,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.eos_mob_subscription__detail_item_personalization_headline),
            color = EosUiCompatThemeValues.colors.contentPrimary,
            style = EosUiCompatThemeValues.typography.h3
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Avatar {
                // Initials come from the first character of each name, and a null or empty name
                // adds nothing. So "Ada" with no last name shows "A", and with both names missing
                // the avatar stays blank.
                val firstNameInitialLetter = personalizationItem.firstName?.firstOrNull()?.toString() ?: ""
                val lastNameInitialLetter = personalizationItem.lastName?.firstOrNull()?.toString() ?: ""
                Text(text = firstNameInitialLetter + lastNameInitialLetter)
            }

            val firstName = personalizationItem.firstName.orEmpty()
            val lastName = personalizationItem.lastName.orEmpty()
            // The names are joined with one space only when both are non-empty, so a missing part
            // never leaves a stray space. "Ada" with "" gives "Ada", and "" with "Lovelace" gives
            // "Lovelace".
            val personalizedName = when {
                firstName.isEmpty().and(lastName.isEmpty()) -> ""
                // Exactly one name is empty here. takeIf keeps firstName when lastName is the
                // empty one, and otherwise falls back to lastName.
                firstName.isEmpty() || lastName.isEmpty() ->
                    firstName.takeIf { lastName.isEmpty() } ?: lastName
                else -> "$firstName $lastName"
            }

            Text(
                text = personalizedName,
                color = EosUiCompatThemeValues.colors.contentPrimary,
                style = EosUiCompatThemeValues.typography.bodyMedium
            )
        }
    }
}
