package app.ui.click

data class SupportEmails(val supportEmail: String, val vipSupportEmail: String) {
    /**
     * The text names SupportEmailContainer, not this class.
     */
    override fun toString(): String {
        return "SupportEmailContainer(supportEmail=" + this.supportEmail + ", vipSupportEmail=" + this.vipSupportEmail + ')'
    }
}
