// Stand-in for the Yandex ads SDK's bundled media player: the media data of one load.
package com.yandex.mobile.ads.impl

class hp0
