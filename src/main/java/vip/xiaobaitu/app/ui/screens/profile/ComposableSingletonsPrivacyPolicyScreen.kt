package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the privacy policy screen's title, navigation icon and content lambdas as composable lambda instances.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsPrivacyPolicyScreen {
    /**
     * Keys differ across the three instances, and tracked = false skips change tracking because
     * each block is a fixed top-level value.
     */
    val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1346767603,
        tracked = false,
        block = PrivacyPolicyScreenLambda1
    ) as Function2<Composer, Int, Unit>

    val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 949339598,
        tracked = false,
        block = PrivacyPolicyScreenLambda2
    ) as Function2<Composer, Int, Unit>

    /**
     * This block takes PaddingValues before the Composer and Int. It stays a ComposableLambda:
     * Kotlin's cast to Function3 checks the arity of the first function interface it implements
     * (Function2) and fails.
     */
    val lambda3: ComposableLambda = composableLambdaInstance(
        key = 1716493276,
        tracked = false,
        block = PrivacyPolicyScreenLambda3
    )
}
