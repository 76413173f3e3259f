package encoding

/** The settings an encoder is built with. */
class EncoderConfig

/** An encoder built around its config. */
class ConfiguredEncoder(val config: EncoderConfig)
