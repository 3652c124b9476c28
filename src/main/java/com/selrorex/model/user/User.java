package com.selrorex.model.user;

/**
 * Plain Gson form: fields username, password, type. The no-arg user is the free seed with no
 * credentials.
 */
public final class User implements IUser {
    private String username;
    private String password;
    private UserType type = UserType.FREE;

    public User() {
    }

    public User(String username, String password, UserType type) {
        this.username = username;
        this.password = password;
        this.type = type;
    }

    @Override
    public UserType getType() {
        return type;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }
}
