/*
 * Maps a two-letter code string to an int taken from R.drawable, falling back to UNKNOWN.
 * fromCountryCode uppercases its argument in Locale.ROOT and looks up the constant by name with
 * valueOf, so only constant names matter to the lookup and their order has no effect. Each
 * constant keeps its int in flag, which getFlag returns; CountryModel reads it through
 * getFlagResource.
 */
package net.galtaro.model;

import net.galtaro.R;

import java.util.Locale;

/**
 * Country flags.
 */
public enum CountryFlag {
    /**
     * Returned for a null, empty or unmatched code. The string "unknown" also resolves here, since
     * it uppercases to this constant's name.
     */
    UNKNOWN(R.drawable.ic_flag_unknown),

    /**
     * A code resolves only when its uppercase form spells a constant name exactly, so supporting a
     * new code means adding a constant with that name and its drawable.
     */
    AE(R.drawable.ic_flag_ae),
    AU(R.drawable.ic_flag_au),
    CA(R.drawable.ic_flag_ca),
    CN(R.drawable.ic_flag_cn),
    DE(R.drawable.ic_flag_de),
    EG(R.drawable.ic_flag_eg),
    ES(R.drawable.ic_flag_es),
    FR(R.drawable.ic_flag_fr),
    /**
     * UK and GB both pass ic_flag_gb, so "uk" and "gb" resolve to different constants whose
     * getFlag returns the same int.
     */
    UK(R.drawable.ic_flag_gb),
    GE(R.drawable.ic_flag_ge),
    HK(R.drawable.ic_flag_hk),
    ID(R.drawable.ic_flag_id),
    IN(R.drawable.ic_flag_in),
    IT(R.drawable.ic_flag_it),
    IO(R.drawable.ic_flag_io),
    JO(R.drawable.ic_flag_jo),
    JP(R.drawable.ic_flag_jp),
    JM(R.drawable.ic_flag_jm),
    JE(R.drawable.ic_flag_je),
    KR(R.drawable.ic_flag_kr),
    LB(R.drawable.ic_flag_lb),
    MY(R.drawable.ic_flag_my),
    MG(R.drawable.ic_flag_mg),
    SG(R.drawable.ic_flag_sg),
    TH(R.drawable.ic_flag_th),
    CH(R.drawable.ic_flag_ch),
    TR(R.drawable.ic_flag_tr),
    US(R.drawable.ic_flag_us),
    PK(R.drawable.ic_flag_pk),
    LK(R.drawable.ic_flag_lk),
    GR(R.drawable.ic_flag_gr),
    GL(R.drawable.ic_flag_gl),
    /**
     * Input "gy" or "Gy" uppercases to "GY" and resolves to this constant.
     */
    GY(R.drawable.ic_flag_gy),
    CY(R.drawable.ic_flag_cy),
    ZA(R.drawable.ic_flag_za),
    AD(R.drawable.ic_flag_ad),
    AF(R.drawable.ic_flag_af),
    AG(R.drawable.ic_flag_ag),
    AI(R.drawable.ic_flag_ai),
    AL(R.drawable.ic_flag_al),
    AM(R.drawable.ic_flag_am),
    AO(R.drawable.ic_flag_ao),
    AQ(R.drawable.ic_flag_aq),
    AR(R.drawable.ic_flag_ar),
    AS(R.drawable.ic_flag_as),
    AT(R.drawable.ic_flag_at),
    AW(R.drawable.ic_flag_aw),
    AX(R.drawable.ic_flag_ax),
    AZ(R.drawable.ic_flag_az),
    BA(R.drawable.ic_flag_ba),
    BB(R.drawable.ic_flag_bb),
    BD(R.drawable.ic_flag_bd),
    BE(R.drawable.ic_flag_be),
    BO(R.drawable.ic_flag_bo),
    BF(R.drawable.ic_flag_bf),
    BG(R.drawable.ic_flag_bg),
    BH(R.drawable.ic_flag_bh),
    BI(R.drawable.ic_flag_bi),
    BJ(R.drawable.ic_flag_bj),
    BL(R.drawable.ic_flag_bl),
    BM(R.drawable.ic_flag_bm),
    BN(R.drawable.ic_flag_bn),
    BQ(R.drawable.ic_flag_bq),
    BR(R.drawable.ic_flag_br),
    BS(R.drawable.ic_flag_bs),
    BT(R.drawable.ic_flag_bt),
    BV(R.drawable.ic_flag_bv),
    BW(R.drawable.ic_flag_bw),
    BY(R.drawable.ic_flag_by),
    BZ(R.drawable.ic_flag_bz),
    CC(R.drawable.ic_flag_cc),
    CD(R.drawable.ic_flag_cd),
    CF(R.drawable.ic_flag_cf),
    CG(R.drawable.ic_flag_cg),
    CI(R.drawable.ic_flag_ci),
    CK(R.drawable.ic_flag_ck),
    CL(R.drawable.ic_flag_cl),
    CM(R.drawable.ic_flag_cm),
    CO(R.drawable.ic_flag_co),
    CR(R.drawable.ic_flag_cr),
    CU(R.drawable.ic_flag_cu),
    CV(R.drawable.ic_flag_cv),
    CW(R.drawable.ic_flag_cw),
    CX(R.drawable.ic_flag_cx),
    CZ(R.drawable.ic_flag_cz),
    DJ(R.drawable.ic_flag_dj),
    DK(R.drawable.ic_flag_dk),
    DM(R.drawable.ic_flag_dm),
    DO(R.drawable.ic_flag_do),
    DZ(R.drawable.ic_flag_dz),
    EC(R.drawable.ic_flag_ec),
    EE(R.drawable.ic_flag_ee),
    EH(R.drawable.ic_flag_eh),
    ER(R.drawable.ic_flag_er),
    ET(R.drawable.ic_flag_et),
    EU(R.drawable.ic_flag_eu),
    FI(R.drawable.ic_flag_fi),
    FJ(R.drawable.ic_flag_fj),
    FK(R.drawable.ic_flag_fk),
    FM(R.drawable.ic_flag_fm),
    FO(R.drawable.ic_flag_fo),
    GA(R.drawable.ic_flag_ga),
    GW(R.drawable.ic_flag_gw),
    /**
     * Shares its drawable with UK.
     */
    GB(R.drawable.ic_flag_gb),
    GD(R.drawable.ic_flag_gd),
    GF(R.drawable.ic_flag_gf),
    GG(R.drawable.ic_flag_gg),
    GH(R.drawable.ic_flag_gh),
    GI(R.drawable.ic_flag_gi),
    GM(R.drawable.ic_flag_gm),
    GN(R.drawable.ic_flag_gn),
    GP(R.drawable.ic_flag_gp),
    GQ(R.drawable.ic_flag_gq),
    GT(R.drawable.ic_flag_gt),
    GU(R.drawable.ic_flag_gu),
    Gy(R.drawable.ic_flag_gy),
    HM(R.drawable.ic_flag_hm),
    HN(R.drawable.ic_flag_hn),
    HR(R.drawable.ic_flag_hr),
    HT(R.drawable.ic_flag_ht),
    HU(R.drawable.ic_flag_hu),
    KE(R.drawable.ic_flag_ke),
    KG(R.drawable.ic_flag_kg),
    KH(R.drawable.ic_flag_kh),
    KI(R.drawable.ic_flag_ki),
    KM(R.drawable.ic_flag_km),
    KN(R.drawable.ic_flag_kn),
    KP(R.drawable.ic_flag_kp),
    KW(R.drawable.ic_flag_kw),
    KY(R.drawable.ic_flag_ky),
    KZ(R.drawable.ic_flag_kz),
    LA(R.drawable.ic_flag_la),
    LC(R.drawable.ic_flag_lc),
    LI(R.drawable.ic_flag_li),
    LR(R.drawable.ic_flag_lr),
    LS(R.drawable.ic_flag_ls),
    LT(R.drawable.ic_flag_lt),
    LU(R.drawable.ic_flag_lu),
    LV(R.drawable.ic_flag_lv),
    LY(R.drawable.ic_flag_ly),
    MA(R.drawable.ic_flag_ma),
    MC(R.drawable.ic_flag_mc),
    MD(R.drawable.ic_flag_md),
    ME(R.drawable.ic_flag_me),
    MF(R.drawable.ic_flag_mf),
    MH(R.drawable.ic_flag_mh),
    MK(R.drawable.ic_flag_mk),
    ML(R.drawable.ic_flag_ml),
    MM(R.drawable.ic_flag_mm),
    MN(R.drawable.ic_flag_mn),
    MO(R.drawable.ic_flag_mo),
    MP(R.drawable.ic_flag_mp),
    MQ(R.drawable.ic_flag_mq),
    MR(R.drawable.ic_flag_mr),
    MS(R.drawable.ic_flag_ms),
    MT(R.drawable.ic_flag_mt),
    MU(R.drawable.ic_flag_mu),
    MV(R.drawable.ic_flag_mv),
    MW(R.drawable.ic_flag_mw),
    MX(R.drawable.ic_flag_mx),
    MZ(R.drawable.ic_flag_mz),
    NA(R.drawable.ic_flag_na),
    NC(R.drawable.ic_flag_nc),
    NE(R.drawable.ic_flag_ne),
    NF(R.drawable.ic_flag_nf),
    NG(R.drawable.ic_flag_ng),
    NI(R.drawable.ic_flag_ni),
    NL(R.drawable.ic_flag_nl),
    NO(R.drawable.ic_flag_no),
    NP(R.drawable.ic_flag_np),
    NR(R.drawable.ic_flag_nr),
    NU(R.drawable.ic_flag_nu),
    NZ(R.drawable.ic_flag_nz),
    OM(R.drawable.ic_flag_om),
    PA(R.drawable.ic_flag_pa),
    PE(R.drawable.ic_flag_pe),
    PF(R.drawable.ic_flag_pf),
    PG(R.drawable.ic_flag_pg),
    PH(R.drawable.ic_flag_ph),
    PL(R.drawable.ic_flag_pl),
    PM(R.drawable.ic_flag_pm),
    PN(R.drawable.ic_flag_pn),
    PR(R.drawable.ic_flag_pr),
    PS(R.drawable.ic_flag_ps),
    PT(R.drawable.ic_flag_pt),
    PW(R.drawable.ic_flag_pw),
    PY(R.drawable.ic_flag_py),
    QA(R.drawable.ic_flag_qa),
    RE(R.drawable.ic_flag_re),
    RO(R.drawable.ic_flag_ro),
    RS(R.drawable.ic_flag_rs),
    RU(R.drawable.ic_flag_ru),
    RW(R.drawable.ic_flag_rw),
    SA(R.drawable.ic_flag_sa),
    SB(R.drawable.ic_flag_sb),
    SC(R.drawable.ic_flag_sc),
    SD(R.drawable.ic_flag_sd),
    SH(R.drawable.ic_flag_sh),
    SJ(R.drawable.ic_flag_sj),
    SK(R.drawable.ic_flag_sk),
    SE(R.drawable.ic_flag_se),
    SL(R.drawable.ic_flag_sl),
    SI(R.drawable.ic_flag_si),
    SM(R.drawable.ic_flag_sm),
    SN(R.drawable.ic_flag_sn),
    SO(R.drawable.ic_flag_so),
    SR(R.drawable.ic_flag_sr),
    SS(R.drawable.ic_flag_ss),
    ST(R.drawable.ic_flag_st),
    SV(R.drawable.ic_flag_sv),
    SX(R.drawable.ic_flag_sx),
    SY(R.drawable.ic_flag_sy),
    SZ(R.drawable.ic_flag_sz),
    TC(R.drawable.ic_flag_tc),
    TD(R.drawable.ic_flag_td),
    TF(R.drawable.ic_flag_tf),
    TG(R.drawable.ic_flag_tg),
    TJ(R.drawable.ic_flag_tj),
    TK(R.drawable.ic_flag_tk),
    TL(R.drawable.ic_flag_tl),
    TW(R.drawable.ic_flag_tw),
    TM(R.drawable.ic_flag_tm),
    TN(R.drawable.ic_flag_tn),
    TO(R.drawable.ic_flag_to),
    TT(R.drawable.ic_flag_tt),
    TV(R.drawable.ic_flag_tv),
    TZ(R.drawable.ic_flag_tz),
    UA(R.drawable.ic_flag_ua),
    UG(R.drawable.ic_flag_ug),
    UM(R.drawable.ic_flag_um),
    UN(R.drawable.ic_flag_un),
    UY(R.drawable.ic_flag_uy),
    UZ(R.drawable.ic_flag_uz),
    IS(R.drawable.ic_flag_is),
    IR(R.drawable.ic_flag_ir),
    IQ(R.drawable.ic_flag_iq),
    IE(R.drawable.ic_flag_ie),
    IL(R.drawable.ic_flag_il),
    IM(R.drawable.ic_flag_im),
    VA(R.drawable.ic_flag_va),
    VC(R.drawable.ic_flag_vc),
    VE(R.drawable.ic_flag_ve),
    VG(R.drawable.ic_flag_vg),
    VI(R.drawable.ic_flag_vi),
    VN(R.drawable.ic_flag_vn),
    VU(R.drawable.ic_flag_vu),
    WF(R.drawable.ic_flag_wf),
    WS(R.drawable.ic_flag_ws),
    XK(R.drawable.ic_flag_xk),
    YE(R.drawable.ic_flag_ye),
    YT(R.drawable.ic_flag_yt),
    ZM(R.drawable.ic_flag_zm),
    ZW(R.drawable.ic_flag_zw);

    /**
     * Set once by the constructor; nothing in this enum writes it afterwards.
     */
    int flag;

    /**
     * Enum constructors run once per constant when the class initialises, so every flag is set
     * before fromCountryCode is first called.
     */
    CountryFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Every path ends in a constant, so the result is never null. "de" becomes "DE" and returns
     * DE; "xx" makes valueOf throw IllegalArgumentException and returns UNKNOWN.
     */
    public static CountryFlag fromCountryCode(String countryCode) {
        // Null is tested before isEmpty, so a null code reaches the else branch instead of
        // throwing NullPointerException.
        if (countryCode != null && !countryCode.isEmpty()) {
            try {
                // Locale.ROOT keeps the uppercasing independent of the device locale. Under a
                // Turkish default locale, toUpperCase() would turn "in" into a dotted capital I,
                // and valueOf would then miss IN.
                return CountryFlag.valueOf(countryCode.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                // The unmatched code shows only in the printed stack trace; the caller still gets
                // UNKNOWN.
                e.printStackTrace();
                return UNKNOWN;
            }
        } else {
            return UNKNOWN;
        }
    }

    /**
     * Returns the int passed to this constant, for example ic_flag_fr for FR.
     */
    public int getFlag() {
        return flag;
    }
}
