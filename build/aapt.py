"""Build step run by Maven before compiling: unpacks each AAR in target/aars (classes into
target/classes, resources into target/aar), then runs Debian's aapt once for the app and every AAR
to make the R classes and the resource package that Robolectric loads."""
import io, os, re, subprocess, zipfile

target = os.path.abspath("target")
classes, res_dirs, packages = os.path.join(target, "classes"), ["src/main/res"], []
for name in sorted(os.listdir(os.path.join(target, "aars"))):
    with zipfile.ZipFile(os.path.join(target, "aars", name)) as aar:
        manifest = aar.read("AndroidManifest.xml").decode()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if "classes.jar" in aar.namelist():
            zipfile.ZipFile(io.BytesIO(aar.read("classes.jar"))).extractall(classes)
        res = os.path.join(target, "aar", name)
        for entry in aar.namelist():
            if entry.startswith("res/") and not entry.endswith("/"):
                aar.extract(entry, res)
                if entry.startswith("res/values"):
                    # aapt 1 can't read <id name="x"/>.
                    path = os.path.join(res, entry)
                    with open(path, encoding="utf-8") as f:
                        text = f.read()
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(re.sub(r"<id name=", '<item type="id" name=', text))
        if os.path.isdir(os.path.join(res, "res")):
            res_dirs.append(os.path.join(res, "res"))

apk, r_dir = os.path.join(target, "app.ap_"), os.path.join(target, "generated-sources", "r")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-J", r_dir, "-F", apk,
           "--extra-packages", ":".join(packages)]
for res in res_dirs:
    command += ["-S", res]
os.makedirs(r_dir, exist_ok=True)
subprocess.run(command, check=True)

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\n"
            % (apk, os.path.abspath("src/main/AndroidManifest.xml")))
