package app.createchannel2

/**
 * The screen model the 1:1 channel screen reads its effects from: the create-channel view model.
 */
typealias EffectHandler = CreateChannelViewModel
