/*
 * Supplies a new AddFixtureLogicHelper each time this no-argument function object is invoked.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.helper.AddFixtureLogicHelper

private object AddFixtureLogicHelperFactory : () -> AddFixtureLogicHelper {
    override fun invoke(): AddFixtureLogicHelper {
        return AddFixtureLogicHelper()
    }
}
