package com.britezo.cine.ui.lamplib.community

import com.britezo.cine.ui.lamplib.LampLibActivity

/**
 * The fixture library opened on its community tab (LampLibActivity without a page-type extra).
 */
class LampLibCommunityActivity : LampLibActivity()
