/*
 * Builds, once at class load, the absolute backend URLs the SDK calls, as public static String
 * constants. Two base URLs are formed by taking a server address from the app manifest, or a
 * built-in default, and appending a fixed path suffix. Each endpoint constant that uses a base is
 * that base plus a fixed path. Personal endpoints hang off Domain under /front/sdkit, and
 * enterprise endpoints hang off EnterpriseDomain under /front/bigsdkit; many operations exist in
 * both forms with the same trailing path. The invoice service and the help, agreement, rights and
 * privacy pages are absolute URLs that ignore the manifest setting.
 */
package com.valtafen.etclibrary.constant;

import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

/**
 * Holds only static state and needs no instance. The first access to any field triggers class
 * initialization, which runs serverAddress twice and then builds every constant below in
 * declaration order. Because the values come from a method call they are not compile-time
 * constants, so other classes read them at runtime instead of inlining the strings. The manifest
 * value is read only once per class load.
 */
public class ServerInterfaceConstant  {


    /**********************************************服务器地址**************************************************************************************/
    private static final String Domain = serverAddress("https://etcfront.transit-card.example") + "/prod/std"; //切记，正式域名后面不能带"/"
    /**
     * Both bases ask serverAddress for the same meta-data key, so a configured address replaces
     * both hosts at once and only the suffixes /prod/std and /gate-big keep them apart. For a
     * configured value S, Domain becomes S + "/prod/std" and EnterpriseDomain becomes S +
     * "/gate-big". These two fields must stay above every constant that concatenates them, because
     * Java initializes static fields in textual order. A constant declared earlier would read null
     * and yield a URL starting with the text "null".
     */
    private static final String EnterpriseDomain = serverAddress("http://etc.transit-card.example:8188") + "/gate-big";

    //服务器地址取自 manifest meta-data "server_address"（scheme://host:port，后面不带"/"）；未配置时（MetaDataUtils 返回 "null"）用给定的默认地址
    private static String serverAddress(String defaultAddress) {
        // The value must not end in "/", because each base appends a suffix that already starts
        // with one, and a trailing slash would produce a doubled slash in every endpoint.
        String address = MetaDataUtils.getMetaDataInApp("server_address");
        // Falls back to the default when the lookup gives null, an empty string or the literal
        // text "null". Any other value, even a malformed one, is used unchanged, with no check of
        // scheme or port.
        return TextUtils.isEmpty(address) || "null".equals(address) ? defaultAddress : address;
    }

    /**********************************************服务器接口**************************************************************************************/
    //ETC用户接口
    public static final String appSdkForgotPassword = Domain + "/front/sdkit/user/forgotPassword"; //忘记密码
    /**
     * Shows how every Domain endpoint resolves. With no meta-data, this URL is the default base,
     * then /prod/std, then /front/sdkit/user/login. With a configured S it is S +
     * "/prod/std/front/sdkit/user/login".
     */
    public static final String appSdkUserLogin = Domain + "/front/sdkit/user/login"; //登录
    public static final String appSdkUserRegister = Domain + "/front/sdkit/user/userRegister"; //注册
    /**
     * Carries the same label as the previous constant but targets a different path,
     * userGrantRegister rather than userRegister, so the two are not interchangeable.
     */
    public static final String appSdkUserGrantRegister = Domain + "/front/sdkit/user/userGrantRegister"; //注册
    public static final String appSdkLoginBypassword = Domain + "/front/sdkit/user/loginBypassword"; //密码登录
    public static final String appSdkSecondActivation = Domain + "/front/sdkit/user/secondActivation"; //二次激活
    /**
     * Uses the common/sendVerifyCode path. appSdkGetSMSCodeRealCheck further down has the same
     * label but posts to user/sendCode, so pick between them by path, not by label.
     */
    public static final String appSdkGetSMSCode = Domain + "/front/sdkit/common/sendVerifyCode"; //获取短信验证码
    /**
     * From here the enterprise endpoints use EnterpriseDomain and the /front/bigsdkit prefix. A
     * configured address reaches them through the same meta-data key, but they keep the /gate-big
     * suffix instead of /prod/std.
     */
    public static final String appSdkEnterpriseGetInstitutionList = EnterpriseDomain + "/front/bigsdkit/user/getInstitutionList"; //获取机构列表
    public static final String appSdkEnterpriseAuthor = EnterpriseDomain + "/front/bigsdkit/user/commontAuthlogin"; //企业登录接口
    public static final String appSdkEnterpriseUserGrantRegister = EnterpriseDomain + "/front/bigsdkit/user/userGrantRegister"; //企业注册
    public static final String appSdkEnterpriseGetBigAgent = EnterpriseDomain + "/front/bigsdkit/role/getBigAgent"; //获取大网经办人接口
    public static final String appSdkEnterpriseGetAgentUserList = EnterpriseDomain + "/front/bigsdkit/user/getAgentUserList"; //获取机构成员列表
    public static final String appSdkEnterpriseGetInfo = EnterpriseDomain + "/front/bigsdkit/user/getInfo"; //获取证件信息
    public static final String appSdkEnterpriseAuthorGetIDCardInfo = EnterpriseDomain + "/front/bigsdkit/bigCard/getIDCardInfo"; //获取身份证信息
    public static final String appSdkEnterpriseGetIdentityTypes = EnterpriseDomain + "/front/bigsdkit/bigCard/getIdentityTypes"; //获取证件类型
    public static final String appSdkEnterpriseQueryInfo = EnterpriseDomain + "/front/bigsdkit/common/queryInfo"; //获取证件子类信息
    public static final String appSdkEnterpriseGetSignBankList = EnterpriseDomain + "/front/bigsdkit/bank/getSignBankList"; //获取签约银行列表
    public static final String appSdkEnterpriseRealNameAuthentication = EnterpriseDomain + "/front/bigsdkit/certificates/realNameAuthentication"; //实名认证申请
    public static final String appSdkEnterpriseGetCertificatesType = EnterpriseDomain + "/front/bigsdkit/certificates/getCertificatesType"; //获取证明类型
    public static final String appSdkEnterpriseGetUserCertificate = EnterpriseDomain + "/front/bigsdkit/cert/kms/getUserCertificate"; //获取用户证书信息
    public static final String appSdkEnterpriseGetBusinessLicense = EnterpriseDomain + "/front/bigsdkit/bigCard/getBusinessLicense"; //解析营业执照接口
    public static final String appSdkEnterpriseInstitutionrRegister = EnterpriseDomain + "/front/bigsdkit/bigInstitution/institutionrRegister"; //机构注册
    /**
     * Enterprise counterpart of appSdkSaleVehicle, though the trailing path differs:
     * bigCar/saleCar here, vehicle/saleVehicle on the personal base.
     */
    public static final String appSdkEnterpriseSaleCar = EnterpriseDomain + "/front/bigsdkit/bigCar/saleCar"; //车辆卖出（注销签约）
    public static final String appSdkEnterpriseGetVehicleInfoByVehicleNo = EnterpriseDomain + "/front/bigsdkit/bigCar/getVehicleInfoByVehicleNo"; //根据车牌号获取车辆信息
    public static final String appSdkEnterpriseSaveVehicleFirstStep = EnterpriseDomain + "/front/bigsdkit/bigCar/saveVehicleFirstStep"; //车辆客户签约（关联车辆）第一步
    public static final String appSdkEnterpriseGetVehicleLicenseInfo = EnterpriseDomain + "/front/bigsdkit/bigCard/getVehicleLicenseInfo"; //获取行驶证信息
    public static final String appSdkEnterpriseCheckByVin = EnterpriseDomain + "/front/bigsdkit/bigCar/checkByVin"; //通过vin码校验车辆是否经营车辆并获取车辆相关信息
    public static final String appSdkEnterpriseGetVehiclePlateColor = EnterpriseDomain + "/front/bigsdkit/common/getVehiclePlateColor"; //获取车牌颜色列表
    public static final String appSdkEnterpriseFindCarInfoList = EnterpriseDomain + "/front/bigsdkit/bigCar/findCarInfoList"; //获取车辆信息列表
    public static final String appSdkEnterpriseGetFullVehicleInfo = EnterpriseDomain + "/front/bigsdkit/bigCar/getFullVehicleInfo"; //完整度分类查询车辆怕信息
    public static final String appSdkEnterpriseGetInstitutionAndVehicleInfo = EnterpriseDomain + "/front/bigsdkit/bigCar/getInstitutionAndVehicleInfo"; //查询机构和车辆信息
    public static final String appSdkEnterpriseTopCarInfo = EnterpriseDomain + "/front/bigsdkit/bigCar/topCarInfo"; //基权车辆信息置顶
    public static final String appSdkEnterpriseGetProgressAudit = EnterpriseDomain + "/front/bigsdkit/common/getProgressAudit"; //获取审核进度列表
    public static final String appSdkEnterpriseGetBranchInstitutionList = EnterpriseDomain + "/front/bigsdkit/BigBranchInstitution/getBranchInstitutionList"; //查询分部列表
    public static final String appSdkEnterpriseAddEmbranchment = EnterpriseDomain + "/front/bigsdkit/BigBranchInstitution/addBranchInstitution"; //添加分部
    public static final String appSdkEnterpriseRefreshInstallCode = EnterpriseDomain + "/front/bigsdkit/BigBranchInstitution/refreshInstallCode"; //刷新分部邀请码
    public static final String appSdkEnterpriseAddInstitutionManger = EnterpriseDomain + "/front/bigsdkit/user/addInstitutionManger"; //机构新增管理员
    public static final String appSdkEnterpriseRemoveInstitutionManger = EnterpriseDomain + "/front/bigsdkit/user/removeInstitutionManger"; //解除机构管理员
    /**
     * Keeps the user/secondActivation path of appSdkSecondActivation and moves it to the
     * enterprise base and prefix.
     */
    public static final String appSdkEnterpriseSecondActivation = EnterpriseDomain + "/front/bigsdkit/user/secondActivation"; //基权二次激活
    public static final String appSdkEnterpriseQueryAccountSumDetail = EnterpriseDomain + "/front/bigsdkit/user/queryAccountSumDetail"; //账户概要信息查询（基权）
    public static final String appSdkEnterpriseQueryAccDealDetail = EnterpriseDomain + "/front/bigsdkit/user/queryAccDealDetail"; //账户交易明细查询（基权）
    public static final String appSdkEnterpriseGetTradeRecord = EnterpriseDomain + "/front/bigsdkit/user/getTradeRecord"; //查询交易记录
    /**
     * The etc group from here down to appSdkEnterpriseRebindEqu repeats personal etc endpoints
     * after /front/bigsdkit/etc. Each one differs from its personal twin only in base and prefix.
     */
    public static final String appSdkEnterpriseCheckCard = EnterpriseDomain + "/front/bigsdkit/etc/checkCard"; //校验银行卡（企业）
    public static final String appSdkEnterpriseDecryptsVehicle = EnterpriseDomain + "/front/bigsdkit/etc/decryptsVehicle"; //交易数据解密（企业）
    public static final String appSdkEnterpriseAfterSaleOrderConfirm = EnterpriseDomain + "/front/bigsdkit/etc/afterSaleOrderConfirm"; //确认退款成功（企业）
    public static final String appSdkEnterpriseApplyCustomerServiceOrder = EnterpriseDomain + "/front/bigsdkit/etc/applyCustomerServiceOrder"; //申请退款（企业）
    public static final String appSdkEnterpriseCheckObu = EnterpriseDomain + "/front/bigsdkit/etc/checkObu"; //OBU激活前校验（企业）
    public static final String appSdkEnterpriseDeviceActivation = EnterpriseDomain + "/front/bigsdkit/etc/deviceActivation"; //OBU激活（企业）
    public static final String appSdkEnterpriseGetObuMessage = EnterpriseDomain + "/front/bigsdkit/etc/getObuMessage"; //获取OBU信息（企业）
    public static final String appSdkEnterpriseGetCardObuMac = EnterpriseDomain + "/front/bigsdkit/etc/getCardObuMac"; //卡OBU绑定（企业）
    public static final String appSdkEnterpriseGetDoubleObuMac = EnterpriseDomain + "/front/bigsdkit/etc/getDoubleObuMac"; //认证后处理接口（企业）
    public static final String appSdkEnterpriseSingleObuMacCerti = EnterpriseDomain + "/front/bigsdkit/etc/singleObuMacCerti"; //单片OBU认证（企业）
    public static final String appSdkEnterpriseSyncEquState = EnterpriseDomain + "/front/bigsdkit/etc/syncEquState"; //通知前置机数据状态（企业）
    public static final String appSdkEnterpriseReportLoss = EnterpriseDomain + "/front/bigsdkit/etc/reportLoss"; //通知前置机Obu设备挂失状态（企业）
    public static final String appSdkEnterpriseRebuildObu = EnterpriseDomain + "/front/bigsdkit/etc/rebuildObu"; //OBU重新发行前校验（企业）
    public static final String appSdkEnterpriseRebuildObuSuccess = EnterpriseDomain + "/front/bigsdkit/etc/rebuildObuSuccess"; //通知前置机OBU发行成功（企业）
    public static final String appSdkEnterpriseRebindEqu = EnterpriseDomain + "/front/bigsdkit/etc/rebindEqu"; //重新绑定设备（企业）
    /**
     * Back on the personal base. These account queries share their trailing paths with the
     * enterprise pair above, so the same operation is reachable on either base.
     */
    public static final String appSdkQueryAccountSumDetail = Domain + "/front/sdkit/user/queryAccountSumDetail"; //账户概要信息(基权)查询
    public static final String appSdkQueryAccDealDetail = Domain + "/front/sdkit/user/queryAccDealDetail"; //账户交易明细(基权)查询
    public static final String appSdkGetTradeRecord = Domain + "/front/sdkit/user/getTradeRecord"; //查询交易记录
    public static final String appSdkTradeRecordList = Domain + "/front/sdkit/user/getTradeRecordList"; //查询交易记录列表
    public static final String appSdkGetSMSCodeRealCheck = Domain + "/front/sdkit/user/sendCode"; //获取短信验证码
    public static final String appSdkSignOut = Domain + "/front/sdkit/user/signOut"; //登出
    public static final String appSdkRealCheck = Domain + "/front/sdkit/user/identify"; //用户实名认证
    public static final String appSdkConfirmPhone = Domain + "/front/sdkit/user/confirmPhone"; //用户实名认证第一步
    public static final String appSdkAuthUserInfo = Domain + "/front/sdkit/user/authUserInfo"; //用户实名认证第二步
    public static final String appSdkGetUserInfoFull = Domain + "/front/sdkit/user/getInfoFull"; //获取用户信息（全部的）



    //ETC车辆接口
    public static final String appSdkGetListByUser = Domain + "/front/sdkit/vehicle/getListByUser"; //查询车辆列表
    /**
     * The name says getVehicleInfo, but the path is vehicle/getFullVehicleInfo. Its enterprise
     * peer, appSdkEnterpriseGetFullVehicleInfo, sits under bigCar instead.
     */
    public static final String appSdkGetVehicleInfo = Domain + "/front/sdkit/vehicle/getFullVehicleInfo"; //获取车辆信息
    public static final String appSdkGetVehicleLicenseInfo = Domain + "/front/sdkit/card/getVehicleLicenseInfo"; //获取行驶证信息
    public static final String appSdkGetObuMessage = Domain + "/front/sdkit/vehicle/getObuMessage"; //获取本地OBU信息
    public static final String appSdkVerifyOwner = Domain + "/front/sdkit/vehicle/verifyOwner"; //通过车牌号查询车辆信息及车主校验是否认证
    public static final String appSdkChangeVerifyOwner = Domain + "/front/sdkit/vehicle/changeVerifyOwner"; //更换车主校验是否通过
    /**
     * The name says saveCarInfo, while the path is vehicle/saveVehicleFirstStep, the same trailing
     * step that appSdkEnterpriseSaveVehicleFirstStep reaches under bigCar.
     */
    public static final String appSdkSaveCarInfo = Domain + "/front/sdkit/vehicle/saveVehicleFirstStep"; //保存车辆信息A1（申请实名认证/解绑申请/关联车辆）
    public static final String appSdkSaleVehicle = Domain + "/front/sdkit/vehicle/saleVehicle"; //车辆卖出（注销签约）
    public static final String appSdkSignInquire = Domain + "/front/sdkit/vehicle/signInquire"; //签约查询（注销签约）


    //ETC缴费接口
    public static final String appSdkUpdatePhone = Domain + "/front/sdkit/user/editUser"; //修改用户信息
    public static final String appSdkGetPaymentList = Domain + "/front/sdkit/etc/getPaymentList"; //获取缴费充值方式列表
    public static final String appSdkBankBind = Domain + "/front/sdkit/etc/bindingEtcAcount"; //绑定银行卡
    public static final String appSdkBindPayment = Domain + "/front/sdkit/etc/bindPayment"; //绑定支付方式
    public static final String appSdkBankUnbind = Domain + "/front/sdkit/etc/unbindPayment"; //解绑银行卡
    /**
     * The personal bank list lives under common/getBankList, while the enterprise version,
     * appSdkEnterpriseGetSignBankList, uses bank/getSignBankList.
     */
    public static final String appSdkGetBankList = Domain + "/front/sdkit/common/getBankList"; //获取签约银行列表
    public static final String appSdkCheckCard = Domain + "/front/sdkit/etc/checkCard"; //校验银行卡
    public static final String appSdkSignInit = Domain + "/front/sdkit/etc/signInit"; //签约查询
    public static final String appSdkUpdateRemark = Domain + "/front/sdkit/etc/updateRemark"; //修改银行卡备注
    public static final String appSdkDataEncryption = Domain + "/front/sdkit/etc/dataEncryption"; //交易数据加密
    public static final String appSdkDecryptsVehicle = Domain + "/front/sdkit/etc/decryptsVehicle"; //交易数据解密
    public static final String appSdkAfterSaleOrderConfirm = Domain + "/front/sdkit/etc/afterSaleOrderConfirm"; //确认退款成功（售后）
    public static final String appSdkApplyCustomerServiceOrder = Domain + "/front/sdkit/etc/applyCustomerServiceOrder"; //申请退款


    //ETC开票接口
    public static final String appSdkInvoice = "https://www.txffp.com/"; //发票服务
    public static final String appSdkGetIDCardInfo = Domain + "/front/sdkit/card/getIDCardInfo"; //身份证OCR认证
    public static final String appSdkGetIdentityTypes = Domain + "/front/sdkit/card/getIdentityTypes"; //获取证件类型
    /**
     * Both vendor endpoints use the common/ prefix on the personal base. They resolve exactly like
     * the OCR endpoints above them, even though they sit under the invoicing heading.
     */
    public static final String appSdkQueryList = Domain + "/front/sdkit/common/queryVendorList";
    public static final String appSdkQueryVendorInfoById = Domain + "/front/sdkit/common/queryVendorInfoById";

    //ETC版本接口
    public static final String appSdkGetAuditList = Domain + "/front/sdkit/etc/getProgressAudit"; //获取审核进度列表
    public static final String appSdkGetAuditList1 = Domain + "/front/sdkit/etc/getAuditList"; //获取审核列表（银行）
    public static final String appSdkEventLogAdd = Domain + "/front/sdkit/eventLog/add"; //埋点统计
    public static final String appSdkGetCarsColorsList = Domain + "/front/sdkit/vehicle/getVehiclePlateColor"; //获取所有车牌颜色
    public static final String appSdkGetCardInfo4VINCode = Domain + "/front/sdkit/vehicle/checkByVin"; //通过vin码获取车辆信息
    public static final String appSdkGetUniwaferObuFile = Domain + "/front/sdkit/etc/getUniwaferObuFile"; //获取东城obu下载链接
    public static final String appSdkGetObuInfoByNo = Domain + "/front/sdkit/etc/getObuInfoByNo"; //下载完成后校验OBU数据
    public static final String appSdkObuCheck = Domain + "/front/sdkit/etc/checkObu"; //OBU激活前校验
    public static final String appSdkObuActivation = Domain + "/front/sdkit/etc/deviceActivation"; //OBU激活
    public static final String appSdkGetQueryDetail = Domain + "/front/sdkit/common/queryInfo"; //查询资质明细
    public static final String appSdkValidation = Domain + "/front/sdkit/common/validation"; //校验是否认证
    public static final String appSdkGetUserCertificate = Domain + "/front/sdkit/cert/kms/getUserCertificate"; //获取用户证书信息(OCR)
    public static final String appSdkUpdateUserCertificate = Domain + "/front/sdkit/cert/kms/updateUserCertificate"; //更新用户证书信息
    public static final String appSdkSyncEquState = Domain + "/front/sdkit/etc/syncEquState"; //通知前置机数据状态
    public static final String appSdkGetCardObuMac = Domain + "/front/sdkit/etc/getCardObuMac"; //卡OBU绑定
    public static final String appSdkGetDoubleObuMac = Domain + "/front/sdkit/etc/getDoubleObuMac"; //认证后处理接口（后台）
    public static final String appSdkReportLoss = Domain + "/front/sdkit/etc/reportLoss"; //通知前置机Obu设备挂失状态
    /**
     * Unlike the neighbouring OBU steps such as reportLoss, rebuildObu and rebindEqu, this
     * constant has no enterprise counterpart among the bigsdkit constants.
     */
    public static final String appSdkRollBackObu = Domain + "/front/sdkit/etc/rollbackObu"; //当Obu下载信息返回错误时，回滚当前OBU信息
    public static final String appSdkRebuildObuSuccess = Domain + "/front/sdkit/etc/rebuildObuSuccess"; //通知前置机OBU发行成功
    public static final String appSdkRebuildObu = Domain + "/front/sdkit/etc/rebuildObu"; //OBU重新发行前校验
    /**
     * The last constant derived from Domain. Everything declared after it is a fixed absolute page
     * URL that the server_address meta-data does not affect.
     */
    public static final String appSdkRebindEqu = Domain + "/front/sdkit/etc/rebindEqu"; //重新绑定设备




    /**********************************************帮助中心**************************************************************************************/
    public static final String appSdkHelpCenter = "https://etc.transit-card.example/etc_zx/handapp/index_3.html";
    /**********************************************用户协议**************************************************************************************/
    public static final String appSdkUserAgreement = "https://online.transit-card.example:8443/handapp_zx/user_agreement_etc.html";
    /**********************************************我的权益**************************************************************************************/
    public static final String appSdkMyRight = "http://rights.partner-benefits.example/pages/rightDesc.html";
    /**********************************************隐私政策**************************************************************************************/
    public static final String appSdkUserPrivacy = "https://online.transit-card.example:8443/handapp_zx/user_privacy.html";

}
