// Stand-in for the Yandex ads SDK's bundled media player: what one load fetched.
package com.yandex.mobile.ads.impl

class fl0
