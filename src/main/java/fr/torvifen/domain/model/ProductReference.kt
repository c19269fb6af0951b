/*
 * Maps each supported product code to its reference strings and to the Android string resource ids
 * shown during pairing. It also sorts raw identifiers into device families. An entry can be found
 * three ways: by product id through a map built once in the companion, by reference string through
 * a scan in declaration order, or via fromValue, which falls back to SVI0056. Every text property
 * is a plain lookup on the constant and returns 0 where a product has no text for that slot. The
 * is* helpers try the input first as a product id and then as a reference string, so callers may
 * pass either form.
 */
package fr.torvifen.domain.model

import fr.torvifen.domain.R

/**
 * Enum regrouping all the different productRef recognized by sentinel
 */

enum class ProductReference(val productId: String, val referenceList: List<String>) {
    /**
     * Each entry carries exactly one reference string. Four pairs share a reference: SVI0058 and
     * SVI0061, PVF0053 and PVF0056, PVF0055 and PVF0058, CFI0026 and CFI0030. A lookup by
     * reference therefore yields the entry declared first unless correspondingProductReference is
     * used. For every entry productId equals the constant's name, but the lookups read only
     * productId.
     */
    SVI0056(productId = "SVI0056", referenceList = listOf("kbsqrsyux4ybkegf")),
    SVI0058(productId = "SVI0058", referenceList = listOf("x5oog2bfhntjlwtg")),
    /**
     * Shares its reference with SVI0058 just above, so fromReferenceId on that string yields
     * SVI0058 and never this entry.
     */
    SVI0061(productId = "SVI0061", listOf("x5oog2bfhntjlwtg")),
    SVI0059(productId = "SVI0059", referenceList = listOf("2f2piumufkkbjgdd")),
    SVI0060(productId = "SVI0060", referenceList = listOf("wooatqi0ckmjb1da")),
    SVI0063(productId = "SVI0063", referenceList = listOf("apojafq9ju5jyjmz")),
    SVI0064(productId = "SVI0064", referenceList = listOf("mhdw5oopwtb79evx")),
    SVI0065(productId = "SVI0065", referenceList = listOf("0dqqsq79iboit0w2")),
    SVI0066(productId = "SVI0066", referenceList = listOf("e2hz83nvco84dlen")),
    SVI0069(productId = "SVI0069", referenceList = listOf("3rne8m8koxkisjwb")),
    SVI0070(productId = "SVI0070", referenceList = listOf("zshyvbd36ec4wulx")),
    SVI0072(productId = "SVI0072", referenceList = listOf("inamwpbbpfhsmcmt")),
    SVI0073(productId = "SVI0073", referenceList = listOf("hyrwfvvlgo5evxqf")),
    SVI0074(productId = "SVI0074", referenceList = listOf("qw1l5scfzp554s6n")),
    SVI0075(productId = "SVI0075", referenceList = listOf("oytj2tdordihniuz")),
    PVF0053(productId = "PVF0053", referenceList = listOf("ttvyxnqjxfhnfgis")),
    PVF0054(productId = "PVF0054", referenceList = listOf("sv2dkucry5aronn5")),
    PVF0055(productId = "PVF0055", referenceList = listOf("zlx3dlrh8fdfzteu")),
    /**
     * Shares its reference with PVF0053, which is declared earlier and so wins in fromReferenceId.
     */
    PVF0056(productId = "PVF0056", referenceList = listOf("ttvyxnqjxfhnfgis")),
    /**
     * Shares its reference with PVF0055, which is declared earlier and so wins in fromReferenceId.
     */
    PVF0058(productId = "PVF0058", referenceList = listOf("zlx3dlrh8fdfzteu")),
    PVS0014(productId = "PVS0014", referenceList = listOf("adpaqaexjlgmbefm")),
    CFI0026(productId = "CFI0026", referenceList = listOf("jaf17fckmjphs7kg")),
    /**
     * Shares its reference with CFI0026, which is declared earlier and so wins in fromReferenceId.
     */
    CFI0030(productId = "CFI0030", referenceList = listOf("jaf17fckmjphs7kg")),
    CFI0033(productId = "CFI0033", referenceList = listOf("va346rcthvzzl4v6")),
    HCN0071(productId = "HCN0071", referenceList = listOf("q4qkptjfybnh4q1g")),
    HCN0072(productId = "HCN0072", referenceList = listOf("osa175lqmhjwu2fu")),
    SAL0059(productId = "SAL0059", referenceList = listOf("lwxniqbzzo3jorpl")),
    AAM0125(productId = "AAM0125", referenceList = listOf("h0l6rpxxxiaofqc6")),
    AAM0146(productId = "AAM0146", referenceList = listOf("rq6bxgfcfsqqtm7c"));

    /**
     * Header shown above the QR-code pairing steps. The when has no else branch, so adding an enum
     * entry stops compilation until this and every other else-less property give it a value. A
     * value of 0 means no header, and 0 is never a valid Android resource id, so it must be
     * checked before it is resolved to text.
     */
    val qrCodeInstructionHeaderStringResource: Int
        get() = when (this) {
            SVI0056 -> R.string.tuya_qr_pairing_instruction_header_text
            SVI0058 -> R.string.tuya_qr_pairing_instruction_header_text
            SVI0059 -> R.string.tuya_svi_59_60_qr_pairing_instruction_header_text
            SVI0060 -> R.string.tuya_svi_59_60_qr_pairing_instruction_header_text
            SVI0061 -> R.string.tuya_qr_pairing_instruction_header_text
            SVI0063 -> R.string.tuya_qr_pairing_instruction_header_text
            SVI0064 -> R.string.tuya_doorbell_qr_pairing_instruction_header_text
            SVI0065 -> R.string.tuya_svi_66_qr_pairing_instruction_header_text
            SVI0066 -> R.string.tuya_svi_66_qr_pairing_instruction_header_text
            SVI0069 -> R.string.tuya_svi_66_qr_pairing_instruction_header_text
            SVI0070 -> R.string.tuya_svi_70_qr_pairing_instruction_header_text
            SVI0072 -> R.string.tuya_svi_72_pairing_instructions_header_text
            SVI0073 -> R.string.tuya_svi_66_qr_pairing_instruction_header_text
            SVI0074 -> R.string.tuya_svi_72_pairing_instructions_header_text
            // SVI0075, the PVF and PVS entries, both HCN entries and both AAM entries have no QR
            // header.
            SVI0075 -> 0
            PVF0053 -> 0
            PVF0054 -> 0
            PVF0055 -> 0
            PVF0056 -> 0
            PVF0058 -> 0
            PVS0014 -> 0
            CFI0026 -> R.string.tuya_doorbell_qr_pairing_instruction_header_text
            CFI0030 -> R.string.tuya_doorbell_qr_pairing_instruction_header_text
            CFI0033 -> R.string.tuya_cfi_33_qr_pairing_instruction_header_text
            HCN0071 -> 0
            HCN0072 -> 0
            SAL0059 -> R.string.tuya_alarm_paring_error_check_four
            AAM0125 -> 0
            AAM0146 -> 0
        }

    /**
     * Never 0. Only SVI0072 and SVI0074 have their own first-step text; every other entry shares
     * the generic step-one string.
     */
    val qrCodeInstructionStep1TextStringResource: Int
        get() = when (this) {
            SVI0056 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0058 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0059 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0060 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0061 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0063 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0064 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0065 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0066 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0069 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0070 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0072 -> R.string.tuya_svi_72_pairing_instructions_step1_text
            SVI0073 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0074 -> R.string.tuya_svi_74_pairing_instruction_step1_text
            SVI0075 -> R.string.tuya_qr_pairing_instruction_step_one
            PVF0053 -> R.string.tuya_qr_pairing_instruction_step_one
            PVF0054 -> R.string.tuya_qr_pairing_instruction_step_one
            PVF0055 -> R.string.tuya_qr_pairing_instruction_step_one
            PVF0056 -> R.string.tuya_qr_pairing_instruction_step_one
            PVF0058 -> R.string.tuya_qr_pairing_instruction_step_one
            PVS0014 -> R.string.tuya_qr_pairing_instruction_step_one
            CFI0026 -> R.string.tuya_qr_pairing_instruction_step_one
            CFI0030 -> R.string.tuya_qr_pairing_instruction_step_one
            CFI0033 -> R.string.tuya_qr_pairing_instruction_step_one
            HCN0071 -> R.string.tuya_qr_pairing_instruction_step_one
            HCN0072 -> R.string.tuya_qr_pairing_instruction_step_one
            SAL0059 -> R.string.tuya_qr_pairing_instruction_step_one
            AAM0125 -> R.string.tuya_qr_pairing_instruction_step_one
            AAM0146 -> R.string.tuya_qr_pairing_instruction_step_one
        }

    /**
     * Like step 1, never 0. Only SVI0072 and SVI0074 differ from the generic step-two string.
     */
    val qrCodeInstructionStep2TextStringResource: Int
        get() = when (this) {
            SVI0056 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0058 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0059 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0060 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0061 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0063 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0064 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0065 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0066 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0069 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0070 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0072 -> R.string.tuya_svi_72_pairing_instruction_step2_text
            SVI0073 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0074 -> R.string.tuya_svi_74_pairing_instruction_step2_text
            SVI0075 -> R.string.tuya_qr_pairing_instruction_step_two
            PVF0053 -> R.string.tuya_qr_pairing_instruction_step_two
            PVF0054 -> R.string.tuya_qr_pairing_instruction_step_two
            PVF0055 -> R.string.tuya_qr_pairing_instruction_step_two
            PVF0056 -> R.string.tuya_qr_pairing_instruction_step_two
            PVF0058 -> R.string.tuya_qr_pairing_instruction_step_two
            PVS0014 -> R.string.tuya_qr_pairing_instruction_step_two
            CFI0026 -> R.string.tuya_qr_pairing_instruction_step_two
            CFI0030 -> R.string.tuya_qr_pairing_instruction_step_two
            CFI0033 -> R.string.tuya_qr_pairing_instruction_step_two
            HCN0071 -> R.string.tuya_qr_pairing_instruction_step_two
            HCN0072 -> R.string.tuya_qr_pairing_instruction_step_two
            SAL0059 -> R.string.tuya_qr_pairing_instruction_step_two
            AAM0125 -> R.string.tuya_qr_pairing_instruction_step_two
            AAM0146 -> R.string.tuya_qr_pairing_instruction_step_two
        }

    /**
     * The third step is the generic step-three text, a doorbell variant, a variant shared by
     * PVF0053 and PVF0056, or 0 where the product stops after two steps. For every entry, once a
     * step returns 0, all later steps return 0 as well, so steps can be rendered in order up to
     * the first 0.
     */
    val qrCodeInstructionStep3TextStringResource: Int
        get() = when (this) {
            SVI0056 -> R.string.tuya_qr_pairing_instruction_step_three
            SVI0058 -> R.string.tuya_qr_pairing_instruction_step_three
            SVI0059 -> R.string.tuya_qr_pairing_instruction_step_three
            SVI0060 -> R.string.tuya_qr_pairing_instruction_step_three
            SVI0061 -> R.string.tuya_qr_pairing_instruction_step_three
            SVI0063 -> R.string.tuya_qr_pairing_instruction_step_three
            SVI0064 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            SVI0065 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            SVI0066 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            SVI0069 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            SVI0070 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            // For SVI0072 and SVI0074, steps 1 and 2 are product-specific, and the generic
            // sequence continues in steps 3 to 5, starting here with the generic step one.
            SVI0072 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0073 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            SVI0074 -> R.string.tuya_qr_pairing_instruction_step_one
            SVI0075 -> 0
            PVF0053 -> R.string.tuya_pvf_53_qr_pairing_instruction_step_three
            PVF0054 -> 0
            PVF0055 -> 0
            PVF0056 -> R.string.tuya_pvf_53_qr_pairing_instruction_step_three
            PVF0058 -> 0
            PVS0014 -> 0
            CFI0026 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            CFI0030 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            CFI0033 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            HCN0071 -> 0
            HCN0072 -> 0
            SAL0059 -> R.string.tuya_qr_pairing_instruction_step_three
            AAM0125 -> 0
            AAM0146 -> 0
        }

    /**
     * Only SVI0072 and SVI0074 have a fourth step, which is the generic step two. Every other
     * entry returns 0.
     */
    val qrCodeInstructionStep4TextStringResource: Int
        get() = when (this) {
            SVI0056 -> 0
            SVI0058 -> 0
            SVI0059 -> 0
            SVI0060 -> 0
            SVI0061 -> 0
            SVI0063 -> 0
            SVI0064 -> 0
            SVI0065 -> 0
            SVI0066 -> 0
            SVI0069 -> 0
            SVI0070 -> 0
            SVI0072 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0073 -> 0
            SVI0074 -> R.string.tuya_qr_pairing_instruction_step_two
            SVI0075 -> 0
            PVF0053 -> 0
            PVF0054 -> 0
            PVF0055 -> 0
            PVF0056 -> 0
            PVF0058 -> 0
            PVS0014 -> 0
            CFI0026 -> 0
            CFI0030 -> 0
            CFI0033 -> 0
            HCN0071 -> 0
            HCN0072 -> 0
            SAL0059 -> 0
            AAM0125 -> 0
            AAM0146 -> 0
        }

    /**
     * The fifth and last step, again only for SVI0072 and SVI0074. Trace for SVI0074: its own step
     * 1, its own step 2, generic step one, generic step two, then the doorbell step-three text
     * returned here.
     */
    val qrCodeInstructionStep5TextStringResource: Int
        get() = when (this) {
            SVI0056 -> 0
            SVI0058 -> 0
            SVI0059 -> 0
            SVI0060 -> 0
            SVI0061 -> 0
            SVI0063 -> 0
            SVI0064 -> 0
            SVI0065 -> 0
            SVI0066 -> 0
            SVI0069 -> 0
            SVI0070 -> 0
            SVI0072 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            SVI0073 -> 0
            SVI0074 -> R.string.tuya_doorbell_qr_pairing_instruction_step_three
            SVI0075 -> 0
            PVF0053 -> 0
            PVF0054 -> 0
            PVF0055 -> 0
            PVF0056 -> 0
            PVF0058 -> 0
            PVS0014 -> 0
            CFI0026 -> 0
            CFI0030 -> 0
            CFI0033 -> 0
            HCN0071 -> 0
            HCN0072 -> 0
            SAL0059 -> 0
            AAM0125 -> 0
            AAM0146 -> 0
        }

    /**
     * Text under the displayed QR code. It comes in four variants: a generic text, a doorbell
     * text, a text shared by SVI0069 through SVI0074, and a text for PVF0053 and PVF0056. Entries
     * with no such text return 0.
     */
    val showQRBottomTextStringResource: Int
        get() = when (this) {
            SVI0056 -> R.string.tuya_qr_pairing_show_qr_listen_signal
            SVI0058 -> R.string.tuya_qr_pairing_show_qr_listen_signal
            SVI0059 -> R.string.tuya_qr_pairing_show_qr_listen_signal
            SVI0060 -> R.string.tuya_qr_pairing_show_qr_listen_signal
            SVI0061 -> R.string.tuya_qr_pairing_show_qr_listen_signal
            SVI0063 -> R.string.tuya_qr_pairing_show_qr_listen_signal
            SVI0064 -> R.string.tuya_doorbell_qr_pairing_show_qr_listen_signal
            SVI0065 -> R.string.tuya_doorbell_qr_pairing_show_qr_listen_signal
            SVI0066 -> R.string.tuya_doorbell_qr_pairing_show_qr_listen_signal
            SVI0069 -> R.string.tuya_svi0069_qr_pairing_show_qr_listen_sound
            SVI0070 -> R.string.tuya_svi0069_qr_pairing_show_qr_listen_sound
            SVI0072 -> R.string.tuya_svi0069_qr_pairing_show_qr_listen_sound
            SVI0073 -> R.string.tuya_svi0069_qr_pairing_show_qr_listen_sound
            SVI0074 -> R.string.tuya_svi0069_qr_pairing_show_qr_listen_sound
            SVI0075 -> 0
            PVF0053 -> R.string.tuya_doorbell_qr_pairing_show_qr_listen_beep
            PVF0054 -> 0
            PVF0055 -> 0
            PVF0056 -> R.string.tuya_doorbell_qr_pairing_show_qr_listen_beep
            PVF0058 -> 0
            PVS0014 -> 0
            CFI0026 -> R.string.tuya_doorbell_qr_pairing_show_qr_listen_signal
            CFI0030 -> R.string.tuya_doorbell_qr_pairing_show_qr_listen_signal
            CFI0033 -> R.string.tuya_doorbell_qr_pairing_show_qr_listen_signal
            HCN0071 -> 0
            HCN0072 -> 0
            SAL0059 -> R.string.tuya_qr_pairing_show_qr_listen_signal
            AAM0125 -> 0
            AAM0146 -> 0
        }

    val eZInstructionLine1StringResource: Int
        get() = when (this) {
            SVI0056 -> R.string.tuya_ez_pairing_instructions_line_1
            SVI0058 -> R.string.tuya_ez_pairing_instructions_line_1
            SVI0059 -> R.string.tuya_svi_59_60_ez_pairing_instructions_line_1
            SVI0060 -> R.string.tuya_svi_59_60_ez_pairing_instructions_line_1
            SVI0061 -> R.string.tuya_ez_pairing_instructions_line_1
            SVI0063 -> R.string.tuya_ez_pairing_instructions_line_1
            SVI0064 -> R.string.tuya_svi_64_ez_pairing_instructions_line_1
            SVI0065 -> R.string.tuya_svi_66_ez_pairing_instructions_line_1
            SVI0066 -> R.string.tuya_svi_66_ez_pairing_instructions_line_1
            SVI0069 -> R.string.tuya_ez_pairing_instructions_line_1
            SVI0070 -> 0
            SVI0072 -> 0
            SVI0073 -> 0
            SVI0074 -> 0
            SVI0075 -> 0
            PVF0053 -> 0
            PVF0054 -> 0
            PVF0055 -> 0
            PVF0056 -> 0
            PVF0058 -> 0
            PVS0014 -> 0
            CFI0026 -> R.string.tuya_doorbell_ez_pairing_instructions_line_1
            CFI0030 -> R.string.tuya_doorbell_ez_pairing_instructions_line_1
            CFI0033 -> 0
            HCN0071 -> R.string.tuya_socket_ez_pairing_instructions_line_1
            HCN0072 -> R.string.tuya_socket_ez_pairing_instructions_line_1
            SAL0059 -> R.string.tuya_alarm_ez_pairing_instructions_line_1
            AAM0125 -> R.string.tuya_smart_garage_ez_pairing_instructions_line_1
            AAM0146 -> R.string.tuya_smart_garage_ez_pairing_instructions_line_1
        }

    val eZInstructionLine2StringResource: Int
        get() = when (this) {
            SVI0056 -> R.string.tuya_ez_pairing_instructions_line_2
            SVI0058 -> R.string.tuya_ez_pairing_instructions_line_2
            SVI0059 -> R.string.tuya_ez_pairing_instructions_line_2
            SVI0060 -> R.string.tuya_ez_pairing_instructions_line_2
            SVI0061 -> R.string.tuya_ez_pairing_instructions_line_2
            SVI0063 -> R.string.tuya_ez_pairing_instructions_line_2
            SVI0064 -> R.string.tuya_doorbell_ez_pairing_instructions_line_2
            SVI0065 -> R.string.tuya_svi_66_ez_pairing_instructions_line_2
            SVI0066 -> R.string.tuya_svi_66_ez_pairing_instructions_line_2
            SVI0069 -> R.string.tuya_ez_pairing_instructions_line_2
            SVI0070 -> 0
            SVI0072 -> 0
            SVI0073 -> 0
            SVI0074 -> 0
            SVI0075 -> 0
            PVF0053 -> 0
            PVF0054 -> 0
            PVF0055 -> 0
            PVF0056 -> 0
            PVF0058 -> 0
            PVS0014 -> 0
            CFI0026 -> R.string.tuya_doorbell_ez_pairing_instructions_line_2
            CFI0030 -> R.string.tuya_doorbell_ez_pairing_instructions_line_2
            CFI0033 -> 0
            HCN0071 -> R.string.tuya_socket_ez_pairing_instructions_line_2
            HCN0072 -> R.string.tuya_power_strip_ez_pairing_instructions_line_2
            SAL0059 -> R.string.tuya_alarm_ez_pairing_instructions_line_2
            AAM0125 -> R.string.tuya_smart_garage_ez_pairing_instructions_line_2
            AAM0146 -> R.string.tuya_smart_garage_ez_pairing_instructions_line_2
        }

    /**
     * Extra item for the pairing-failure checklist. It is 0 for SVI0070 and for every PVF and PVS
     * entry. SVI0075 reuses the SVI0072 text, and SVI0065 is the only camera with its own text.
     */
    val pairingErrorStringResource: Int
        get() = when (this) {
            SVI0056 -> R.string.tuya_svi_paring_error_check_four
            SVI0058 -> R.string.tuya_svi_paring_error_check_four
            SVI0059 -> R.string.tuya_svi_paring_error_check_four
            SVI0060 -> R.string.tuya_svi_paring_error_check_four
            SVI0061 -> R.string.tuya_svi_paring_error_check_four
            SVI0063 -> R.string.tuya_svi_paring_error_check_four
            SVI0064 -> R.string.tuya_doorbell_paring_error_check_four
            SVI0065 -> R.string.tuya_svi_65_paring_error_check_four
            SVI0066 -> R.string.tuya_doorbell_paring_error_check_four
            SVI0069 -> R.string.tuya_doorbell_paring_error_check_four
            SVI0070 -> 0
            SVI0072 -> R.string.tuya_svi_72_pairing_error_check_four
            SVI0073 -> R.string.tuya_doorbell_paring_error_check_four
            SVI0074 -> R.string.tuya_svi_72_pairing_error_check_four
            SVI0075 -> R.string.tuya_svi_72_pairing_error_check_four
            PVF0053 -> 0
            PVF0054 -> 0
            PVF0055 -> 0
            PVF0056 -> 0
            PVF0058 -> 0
            PVS0014 -> 0
            CFI0026 -> R.string.tuya_doorbell_paring_error_check_four
            CFI0030 -> R.string.tuya_doorbell_paring_error_check_four
            CFI0033 -> R.string.tuya_doorbell_paring_error_check_four
            HCN0071 -> R.string.tuya_socket_paring_error_check_four
            HCN0072 -> R.string.tuya_socket_paring_error_check_four
            SAL0059 -> R.string.tuya_sal_paring_error_check_four
            AAM0125 -> R.string.tuya_smart_garage_error_check_four
            AAM0146 -> R.string.tuya_smart_garage_error_check_four
        }

    /**
     * Info for wired mode. All the products share the same config
     */
    val wiredInstructionLine1StringResource: Int
        get() = R.string.tuya_visiodoor_auto_detect_instructions_line_1

    val wiredInstructionLine2StringResource: Int
        get() = R.string.tuya_visiodoor_auto_detect_instructions_line_2

    /**
     * Info for wifi ap mode
     */
    val aPInstructionLine1StringResource: Int
        get() = when (this) {
            // Only SVI0069 and SVI0070 get their own access-point text. The else branch hands
            // every other entry, cameras included, the AAM0125 text. Unlike the else-less
            // properties above, a newly added entry silently inherits that text here.
            SVI0069 -> R.string.tuya_svi0069_instruction_1_ap_pairing_step_1
            SVI0070 -> R.string.tuya_svi0069_instruction_1_ap_pairing_step_1
            else -> R.string.tuya_aam0125_instruction_1_ap_pairing_step_1
        }

    val aPInstructionLine2StringResource: Int
        get() = when (this) {
            SVI0069 -> R.string.tuya_svi0069_instruction_2_ap_pairing_step_1
            SVI0070 -> R.string.tuya_svi0069_instruction_2_ap_pairing_step_1
            else -> R.string.tuya_aam0125_instruction_2_ap_pairing_step_1
        }

    /**
     * Header for the device-side QR flow of PVF0054, PVF0055, PVF0058 and PVS0014; every other
     * entry returns 0. Only PVS0014 reads connectivityChoice: WIFI and null both give the Wi-Fi
     * text, and ETHERNET gives the Ethernet text. The default WIFI applies only when the argument
     * is omitted; an explicit null still reaches the null branch, with the same result.
     */
    fun getDeviceQRInstructionsLineStringResource(connectivityChoice: ConnectivityChoiceEnum?=ConnectivityChoiceEnum.WIFI): Int {
        return when (this) {
            PVF0054 -> R.string.tuya_device_qr_pairing_instruction_header_text
            PVF0055 -> R.string.tuya_device_qr_pairing_instruction_header_pvf0055_text
            PVF0058 -> R.string.tuya_device_qr_pairing_instruction_header_pvf0055_text
            // This inner when lists WIFI, ETHERNET and null with no else. It compiles only while
            // ConnectivityChoiceEnum has exactly those two constants, so adding a third breaks the
            // build here until that constant is mapped.
            PVS0014 -> when (connectivityChoice) {
                ConnectivityChoiceEnum.WIFI -> R.string.tuya_device_qr_pairing_instruction_header_pvs0014_wifi_text
                ConnectivityChoiceEnum.ETHERNET -> R.string.tuya_device_qr_pairing_instruction_header_pvs0014_ethernet_text
                null -> R.string.tuya_device_qr_pairing_instruction_header_pvs0014_wifi_text
            }
            SVI0056 -> 0
            SVI0058 -> 0
            SVI0059 -> 0
            SVI0060 -> 0
            SVI0061 -> 0
            SVI0063 -> 0
            SVI0064 -> 0
            SVI0065 -> 0
            SVI0066 -> 0
            SVI0069 -> 0
            SVI0070 -> 0
            SVI0072 -> 0
            SVI0073 -> 0
            SVI0074 -> 0
            SVI0075 -> 0
            PVF0053 -> 0
            PVF0056 -> 0
            CFI0026 -> 0
            CFI0030 -> 0
            CFI0033 -> 0
            HCN0071 -> 0
            HCN0072 -> 0
            SAL0059 -> 0
            AAM0125 -> 0
            AAM0146 -> 0
        }
    }

    /**
     * BLE-mode text reuses strings from other flows: the socket EZ line for both HCN entries, the
     * SVI0066-style EZ line for SVI0073, the QR step texts of SVI0072 and SVI0074, the wired line
     * for PVF0053, and the alarm and garage EZ lines. Any entry not listed, including future ones,
     * falls to else and gets the SVI0072 step-1 text.
     */
    val bLEInstructionLine1StringResource : Int
        get()= when(this){
            HCN0071 -> R.string.tuya_socket_ez_pairing_instructions_line_1
            HCN0072 -> R.string.tuya_socket_ez_pairing_instructions_line_1
            SVI0073 -> R.string.tuya_svi_66_ez_pairing_instructions_line_1
            SVI0072 -> R.string.tuya_svi_72_pairing_instructions_step1_text
            SVI0074 -> R.string.tuya_svi_74_pairing_instruction_step1_text
            SVI0075 -> R.string.tuya_svi_72_pairing_instruction_step2_text
            PVF0053 -> R.string.tuya_visiodoor_auto_detect_instructions_line_1
            SAL0059 -> R.string.tuya_alarm_ez_pairing_instructions_line_1
            AAM0125 -> R.string.tuya_smart_garage_ez_pairing_instructions_line_1
            AAM0146 -> R.string.tuya_smart_garage_ez_pairing_instructions_line_1
            else -> R.string.tuya_svi_72_pairing_instructions_step1_text
        }

    val bLEInstructionLine2StringResource : Int
        get()= when(this){
            HCN0071 -> R.string.tuya_socket_ez_pairing_instructions_line_2
            HCN0072 -> R.string.tuya_power_strip_ez_pairing_instructions_line_2
            SVI0073 -> R.string.tuya_svi_66_ez_pairing_instructions_line_2
            SVI0072 -> R.string.tuya_svi_72_pairing_instruction_step2_text
            SVI0074 -> R.string.tuya_svi_74_pairing_instruction_step2_text
            PVF0053 -> R.string.tuya_visiodoor_auto_detect_instructions_line_2
            SAL0059 -> R.string.tuya_alarm_ez_pairing_instructions_line_2
            AAM0125 -> R.string.tuya_smart_garage_ez_pairing_instructions_line_2
            AAM0146 -> R.string.tuya_smart_garage_ez_pairing_instructions_line_2
            SVI0075 -> 0
            else -> R.string.tuya_svi_72_pairing_instruction_step2_text
        }

    companion object {

        /**
         * Built once from entries when the companion initializes. associateBy keeps the last entry
         * for a repeated key, so a future duplicate productId would make this map and fromValue's
         * scan return different entries. Today every key is distinct.
         */
        private val mapProductReference = entries.associateBy { it.productId }
        /**
         * Linear search by productId that never returns null. An unknown id such as "XYZ" yields
         * SVI0056, so a miss cannot be told apart from a real SVI0056; use fromProductId when a
         * miss must be detected.
         */
        fun fromValue(productId: String): ProductReference {
            return entries.firstOrNull { enum -> enum.productId == productId }
                ?: SVI0056
        }

        /**
         * Map lookup. A null or unknown id returns null because the map holds no null key.
         */
        fun fromProductId(productId: String?): ProductReference? {
            return mapProductReference[productId]
        }

        /**
         * Scans in declaration order and returns the first entry whose list contains the string.
         * For a shared reference the earlier entry wins: SVI0058, PVF0053, PVF0055 or CFI0026.
         * Null is contained in no list, so it returns null.
         */
        fun fromReferenceId(referenceId: String?): ProductReference? {
            return entries.firstOrNull { referenceId in it.referenceList }
        }

        /**
         * Returns every product whose reference list contains the given referenceId
         *
         * @param referenceId referenceId
         * @return the matching products, possibly empty
         */
        fun correspondingProductReference(referenceId: String?): List<ProductReference> {
            // Unlike fromReferenceId, keeps every match. A shared reference yields two entries in
            // declaration order, an unshared one yields a single entry, and null or an unknown
            // string yields an empty list.
            return entries.filter { referenceId in it.referenceList }
        }

        /**
         * True for all fifteen SVI entries and false for every other family or an unresolved
         * input. Unlike its sibling helpers, the parameter is non-null.
         */
        fun isCamera(productRefS: String): Boolean{
            // The product id is tried first and the reference string only if that misses. Entries
            // that share a reference always fall in the same family in every helper below, so
            // fromReferenceId's first-match rule changes none of these answers.
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when(productRef){
                SVI0056 -> true
                SVI0058 -> true
                SVI0059 -> true
                SVI0060 -> true
                SVI0061 -> true
                SVI0063 -> true
                SVI0064 -> true
                SVI0065 -> true
                SVI0066 -> true
                SVI0069 -> true
                SVI0070 -> true
                SVI0072 -> true
                SVI0073 -> true
                SVI0074 -> true
                SVI0075 -> true
                else -> false
            }
        }

        /**
         * A null input resolves to nothing and gives false, as in every helper below. True only
         * for CFI0026, CFI0030 and CFI0033.
         */
        fun isDoorBell(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when(productRef){
                CFI0026 -> true
                CFI0030 -> true
                CFI0033 -> true
                else -> false
            }
        }

        /**
         * Only HCN0071. HCN0072 is reported by isMultipleSocket, so the two helpers never both
         * return true for the same input.
         */
        fun isSocket(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                HCN0071 -> true
                else -> false
            }
        }

        fun isMultipleSocket(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                HCN0072 -> true
                else -> false
            }
        }

        fun isAlarm(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                SAL0059 -> true
                else -> false
            }
        }

        fun isSmartGarage(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                AAM0125 -> true
                AAM0146 -> true
                else -> false
            }
        }

        /**
         * Only PVF0053 and PVF0056. The other PVF entries and PVS0014 belong to isCodeVisio, so
         * the two sets are disjoint and isStreetRecorder is their union.
         */
        fun isVisioDoor(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                PVF0053 ->true
                PVF0056 ->true
                else -> false
            }
        }

        fun isCodeVisio(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                PVF0054 -> true
                PVF0055 -> true
                PVF0058 -> true
                PVS0014 -> true
                else -> false
            }
        }

        /**
         * Exact match after resolution, so passing SVI0072's reference string also returns true.
         */
        fun isSVI0072(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return productRef == SVI0072
        }

        /**
         * SVI0072 and SVI0074, the same two entries that have the five-step QR sequence.
         */
        fun isSolarCamera(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                SVI0072 -> true
                SVI0074 -> true
                else -> false
            }
        }

        fun isStreetRecorder(productRefS: String?): Boolean{
            // Resolves the input once in each helper. The second check runs only when the first
            // returns false.
            return isVisioDoor(productRefS) || isCodeVisio(productRefS)
        }

        /**
         * Five entries. SVI0070 counts as indoor here but is absent from isSecretModeAvailable,
         * whose four entries all belong to this set.
         */
        fun isIndoorCamera(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                SVI0059 -> true
                SVI0060 -> true
                SVI0063 -> true
                SVI0064 -> true
                SVI0070 -> true
                else -> false
            }
        }

        fun isSecretModeAvailable(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return when (productRef){
                SVI0059 -> true
                SVI0060 -> true
                SVI0063 -> true
                SVI0064 -> true
                else -> false
            }
        }

        /**
         * Only PVS0014, which is also the only entry whose
         * getDeviceQRInstructionsLineStringResource reads the connectivity choice.
         */
        fun hasConnectivityChoice(productRefS: String?): Boolean{
            val productRef = fromProductId(productRefS)?: fromReferenceId(productRefS)
            return productRef == PVS0014
        }

    }

}
