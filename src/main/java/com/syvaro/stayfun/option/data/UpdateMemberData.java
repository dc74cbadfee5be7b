package com.syvaro.stayfun.option.data;

/**
 * The profile fields a member sends when registering or updating the profile. Gson writes the
 * field names as they are; fields left null are left out of the body.
 */
public class UpdateMemberData {
    private String username;
    private String phone;
    private String email;
    private String birth;
    private Integer gender;
    private String nickName;
    private String areaId;
    private String zipCode;
    private String address;
    private String idNumber;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
